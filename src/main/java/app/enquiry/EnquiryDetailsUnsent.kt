/*
 * Holds the detail view of an enquiry not yet sent, with local file attachments and an upload
 * status in place of a state label and replies.
 */
package app.enquiry

import app.sync3.UploadState
import de.miritra.brarator.core.LocalFile
import java.util.Date
import java.util.UUID

data class EnquiryDetailsUnsent(
    val id: UUID,
    val subject: String?,
    val message: String?,
    val date: Date,
    val attachments: List<LocalFile>?,
    val category: String,
    val kind: String?,
    val type: String?,
    val uploadStatus: UploadState?,
    val contractNumber: String?,
    val contractType: String?,
)
