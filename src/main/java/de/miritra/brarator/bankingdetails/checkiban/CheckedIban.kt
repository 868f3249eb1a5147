package de.miritra.brarator.bankingdetails.checkiban

import de.miritra.brarator.bankingdetails.IbanInformation

/**
 * An IBAN the server accepted, with its bank and the name the new account holder field starts
 * with.
 */
data class CheckedIban(
    val iban: String,
    val information: IbanInformation,
    val accountHolderName: String
)
