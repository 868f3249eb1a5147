/*
 * Immutable row of contact data for a contract's contact list; the address fields override
 * AppStrings members, and fullName joins the name parts.
 */
package app.contact

import app.base.AppStrings
import java.util.UUID

data class ContactListItem(
        val id: UUID,
        val category: String,
        val firstName: String?,
        val lastName: String,
        override val street1: String?,
        override val street2: String?,
        override val street3: String?,
        override val postalCode: String?,
        override val city: String?,
        val phoneBusiness: String?,
        val phonePrivate: String?,
        val phoneMobile: String?,
        val fax: String?,
        val email: String?,
        val website: String?,
        val note: String?,
        val picture: String?,
        val accountManager: Boolean,
        val typePosition: Int
): AppStrings {
    /**
     * Example: firstName "Ann" and lastName "Lee" give "Ann Lee"; a null firstName gives just
     * "Lee".
     */
    val fullName: String
        get() = if (firstName != null) "$firstName $lastName" else lastName
}
