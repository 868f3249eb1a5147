/*
 * Reasons an entered IBAN fails before it is ever sent.
 */
package de.miritra.brarator.bankingdetails.checkiban

enum class IbanError {
    IBAN_MANDATORY,
    IBAN_INVALID_PATTERN
}
