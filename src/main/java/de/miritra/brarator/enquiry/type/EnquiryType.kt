/*
 * Describes one enquiry type within a category: a label, optional info text, and autofill and
 * info-only flags.
 */
package de.miritra.brarator.enquiry.type

import com.squareup.moshi.JsonClass
import list.Labeled
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryType(
    override val id: UUID,
    val categoryId: UUID,
    override val label: String,
    val info: String?,
    val autofill: Boolean,
    val infoOnly: Boolean
) : UuidEntity, Labeled {

    /**
     * True only when info is non-null and autofill is false.
     */
    fun hasInfoWithoutAutofill(): Boolean = info != null && !autofill
}
