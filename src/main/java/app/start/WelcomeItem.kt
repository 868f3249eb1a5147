/*
 * Holds the start screen's welcome row. displayName gives "first last" when a first name exists,
 * else only the last name.
 */
package app.start

import list.ListItem

data class WelcomeItem(
    val salutation: String?,
    private val firstName: String?,
    private val lastName: String,
    val contractNumber: String?,
) : ListItem {
    val displayName: String
        get() {
            return if (firstName == null) {
                lastName
            } else {
                "$firstName $lastName"
            }
        }
}
