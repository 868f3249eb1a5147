/*
 * Holds the detail view of an enquiry that has been sent, with label strings for state, category,
 * kind and type, plus server attachments and replies.
 */
package app.enquiry

import de.miritra.brarator.enquiry.Attachment
import de.miritra.brarator.enquiry.Reply
import java.util.Date
import java.util.UUID

data class EnquiryDetailsSent(
    val id: UUID,
    val displayNumber: String?,
    val externalAuthor: String?,
    val subject: String?,
    val message: String?,
    val stateLabel: String,
    val date: Date,
    val attachments: List<Attachment>?,
    val replies: List<Reply>?,
    val category: String,
    val kind: String?,
    val type: String?,
    val contractNumber: String?,
    val contractType: String?,
)
