package app.home

/**
 * Implemented by the fragments shown as a main-screen tab, to tell which tab they are.
 */
interface HomeTabProvider {
    /**
     * Each implementing fragment answers with its own tab.
     */
    fun homeTab(): HomeTab
}
