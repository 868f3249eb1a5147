/*
 * Enquiry status entry keyed by UUID, with a display label, an integer position and a recent flag.
 */
package de.miritra.brarator.enquiry

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryState(
    override val id: UUID,
    val label: String,
    val position: Int,
    val recent: Boolean,
) : UuidEntity
