/*
 * Builds one display model for an enquiry from either a sent or an unsent record, so callers can
 * treat both alike. Each secondary constructor maps its source onto the primary constructor.
 * Unsent records get no display number, author or replies, and their state label comes from the
 * upload state.
 */
package de.miritra.brarator.enquiry

import app.enquiry.AttachmentItem
import app.enquiry.EnquiryDetailsSent
import app.enquiry.EnquiryDetailsUnsent
import app.sync3.UploadState
import java.util.Date
import java.util.UUID

data class EnquiryDetails(
    val id: UUID,
    val displayNumber: String?,
    val externalAuthor: String?,
    val subject: String?,
    val message: String?,
    val stateLabel: String,
    val date: Date,
    val attachments: List<AttachmentItem>,
    val replies: List<Reply>?,
    val category: String,
    val kind: String?,
    val type: String?,
    val contractNumber: String?,
    val contractTypeOfUse: String?
) {
  /**
   * True only for the exact label UNSENT, so an unsent record whose upload failed is labelled
   * ERROR and reads false here.
   */
  val isUnsent get() = "UNSENT" == stateLabel

  /**
   * Attachments without a label fall back to their filename. Each path is built from the enquiry
   * id and the attachment's list position, so reordering the list changes the paths, and a null
   * list becomes empty.
   */
  constructor(details: EnquiryDetailsSent) : this(
      details.id,
      details.displayNumber,
      details.externalAuthor,
      details.subject,
      details.message,
      details.stateLabel,
      details.date,
      details.attachments?.mapIndexed { index, attachment ->
        AttachmentItem(
            attachment.label ?: attachment.filename,
            attachment.filename,
            attachment.mimeType,
            Attachment.attachmentPath(details.id, index)
        )
      }.orEmpty(),
      details.replies,
      details.category,
      details.kind,
      details.type,
      details.contractNumber,
      details.contractType
  )

  constructor(details: EnquiryDetailsUnsent) : this(
      details.id,
      null,
      null,
      details.subject,
      details.message,
      when(details.uploadStatus) {
        UploadState.ERROR -> "ERROR"
        else -> "UNSENT"
      },
      details.date,
      details.attachments?.map {
        AttachmentItem(it.name, it.name, it.mimeType, it.file)
      }.orEmpty(),
      null,
      details.category,
      details.kind,
      details.type,
      details.contractNumber,
      details.contractType
  )

  companion object
}
