/*
 * Holds an enquiry waiting to be created, with its category, optional classification ids, local
 * file attachments and upload status, keyed by UUID and usable as a work item.
 */
package app.enquiry

import app.sync6.WorkItem
import app.sync3.UploadState
import app.sync4.UuidEntity
import de.miritra.brarator.core.LocalFile
import java.util.Date
import java.util.UUID

data class CreateEnquiry(
    override val id: UUID,
    val subject: String?,
    val message: String?,
    val categoryId: UUID,
    val typeId: UUID?,
    val kindId: UUID?,
    val reasonId: UUID?,
    val attachments: List<LocalFile>?,
    val date: Date,
    val contractId: UUID,
    val uploadStatus: UploadState?,
) : UuidEntity, WorkItem {
    /**
     * The work item's enquiry id is the entity's own id.
     */
    override fun getEnquiryId() = id
}
