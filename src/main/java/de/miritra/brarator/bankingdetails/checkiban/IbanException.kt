package de.miritra.brarator.bankingdetails.checkiban

/**
 * The entered IBAN failed the checks made before it is sent.
 */
class IbanException(val errors: Set<IbanError>) : RuntimeException()
