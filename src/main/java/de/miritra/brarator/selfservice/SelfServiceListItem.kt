/*
 * List entry that derives its certificate-or-form type from a stored string.
 */
package de.miritra.brarator.selfservice

import list.Labeled

import java.util.UUID

data class SelfServiceListItem(
    override val id: UUID,
    override val label: String,
    private val stringType: String
) : Labeled {

    /**
     * Parsed on every read; an unknown string throws.
     */
    val itemType: ItemType
        get() = ItemType.valueOf(stringType)

    enum class ItemType {
        CERTIFICATE,
        FORM
    }
}
