/*
 * Immutable enquiry record identified by UUID through UuidEntity and mapped to JSON by a Moshi
 * adapter; id, stateId, date, category and updated are required, and the rest may be null.
 */
package de.miritra.brarator.enquiry

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Enquiry(
    override val id: UUID,
    val displayNumber: String?,
    val externalAuthor: String?,

    val subject: String?,
    val message: String?,
    val stateId: UUID,
    val date: Date,

    val attachments: List<Attachment>?,
    val replies: List<Reply>?,

    val category: String,
    val type: String?,
    val kind: String?,
    val contractId: UUID?,

    val temporaryId: Long?,
    val updated: Boolean
) : UuidEntity
