/*
 * Saved profile values that the edit screen passes to its confirmation step.
 */
package app.profile.edit

data class ProfileData(
    val email: String,
    val phoneHome: String?,
    val phoneMobile: String?,
    val phoneWork: String?,
    val showPhoneWork: Boolean
)
