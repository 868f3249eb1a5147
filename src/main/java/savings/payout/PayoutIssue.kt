/*
 * The problems a payout request's amount or date can each have.
 */
package savings.payout

enum class PayoutIssue {
    AMOUNT_MANDATORY,
    AMOUNT_TOO_SMALL,
    AMOUNT_TOO_LARGE,

    DATE_MANDATORY,
    DATE_TOO_EARLY,
    DATE_TOO_LATE
}
