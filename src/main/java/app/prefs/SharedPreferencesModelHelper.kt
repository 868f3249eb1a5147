package app.prefs

/**
 * Set synced to false to keep a model when a resync clears the synced preferences.
 */
data class SharedPreferencesModelHelper(
    val preferenceKey: String,
    val synced: Boolean = true
)
