/*
 * A category record read from JSON through a generated Moshi adapter, with a UUID id and a label.
 */
package de.miritra.brarator.enquiry.category

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import list.Labeled
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RalriRa(
    override val id: UUID,
    override val label: String,
    val icon: String,
    val info: String?,
    val autofill: Boolean,
    val infoOnly: Boolean
) : UuidEntity, Labeled {

    /**
     * True only when info is non-null and autofill is false.
     */
    fun hasInfoWithoutAutofill(): Boolean = info != null && !autofill
}
