package app.home

/**
 * The tabs of the main screen.
 */
enum class HomeTab {
    /**
     * Each fragment shown as a tab returns one of these through HomeTabProvider.
     */
    START,
    START_EED,
    LIVING,
    ENQUIRIES,
    CALENDAR,
    CONTACT,
    CUSTOM,
    SAVING,
    MORE,
    EED,
    WARN_MONITOR,
}
