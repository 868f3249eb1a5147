/*
 * Validation failures for a tax exemption request's amount, start date and end date.
 */
package app.taxexemption

enum class TaxExemptionIssue {
    AMOUNT_MANDATORY, AMOUNT_TOO_SMALL, AMOUNT_TOO_LARGE,
    START_DATE_MANDATORY, START_DATE_TOO_EARLY, START_DATE_TOO_LATE,
    END_DATE_TOO_EARLY, END_DATE_TOO_LATE
}
