/*
 * Holds the three address fields, any of which may be null.
 */
package app.profile.address

data class ProfileAddress(
    val street: String?,
    val postalCode: String?,
    val city: String?,
)
