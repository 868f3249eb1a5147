/*
 * Form problems that submit can report.
 */
package cyvelio

enum class ValidationIssue {
    ACCOUNT_HOLDER_MANDATORY,
    DATE_MANDATORY,
    DATE_FORMAT_INVALID,
    DATE_IN_PAST,
    SEPA_NOT_ACCEPTED
}
