/*
 * Holds one row of an enquiry list, with display strings and an updated flag, shown through
 * ListItem.
 */
package app.enquiry

import list.ListItem
import java.util.Date
import java.util.UUID

data class EnquiryListItem(
    val id: UUID,
    val subject: String?,
    val stateLabel: String,
    val date: Date,
    val category: String,
    val type: String?,
    val kind: String?,
    val updated: Boolean,
    val contractNumber: String?,
    val contractType: String?,
) : ListItem {
    /**
     * An empty companion gives extension functions a receiver on EnquiryListItem.Companion.
     */
    companion object
}
