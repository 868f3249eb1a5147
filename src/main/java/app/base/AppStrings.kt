package app.base

/**
 * Supplies the display texts for one app through separate getters.
 */
interface AppStrings {
    fun getName(): String
    fun getTitle(): String
    fun getDescription(): String
    fun getSubtitle(): String
    fun getSummary(): String
}
