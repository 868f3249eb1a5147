/*
 * Pairs a model's preference key with whether resyncing clears it.
 */
package app.prefs

data class SharedPreferencesModelHelper @JvmOverloads constructor(
    val preferenceKey: String,
    val synced: Boolean = true
)
