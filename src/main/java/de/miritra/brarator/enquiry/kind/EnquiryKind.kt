/*
 * Holds one enquiry kind that belongs to a type, read from and written to JSON through a generated
 * Moshi adapter.
 */
package de.miritra.brarator.enquiry.kind

import app.sync4.UuidEntity
import list.Labeled
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryKind(override val id: UUID,
                       val typeId: UUID,
                       override val label: String,
                       val info: String?,
                       val autofill: Boolean,
                       val infoOnly: Boolean) : UuidEntity, Labeled {
    /**
     * True only when info is present and autofill is off, so info "a" with autofill true gives
     * false.
     */
    val isInfoRequired: Boolean get() {
        return this.info != null && !this.autofill
    }
}
