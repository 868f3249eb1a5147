/*
 * An enquiry reason belonging to a kind, parsed through a Moshi-generated adapter; requiresInfo
 * holds only when info is non-null and autofill is false.
 */
package de.miritra.brarator.enquiry.reason

import com.squareup.moshi.JsonClass
import list.Labeled
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryReason(
    override val id: UUID,
    val kindId: UUID,
    override val label: String,
    val info: String?,
    val autofill: Boolean,
    val infoOnly: Boolean
) : UuidEntity,
    Labeled {

    fun requiresInfo(): Boolean {
        return info != null && !autofill
    }
}
