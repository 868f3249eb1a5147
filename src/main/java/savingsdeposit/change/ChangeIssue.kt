package savingsdeposit.change

/**
 * Issues that can occur while trying to save a change.
 */
enum class ChangeIssue {
    /**
     * A submission can report several of these at once, e.g. an amount too small together with a
     * missing date.
     */
    AMOUNT_MANDATORY, AMOUNT_TOO_SMALL, AMOUNT_TOO_LARGE,
    DATE_MANDATORY, DATE_TOO_EARLY, DATE_TOO_LATE
}
