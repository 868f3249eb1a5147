/*
 * Links a reason to a contract with a position, parsed through a Moshi-generated adapter.
 */
package de.miritra.brarator.enquiry.reason

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryReasonContract(
    override val id: UUID,
    val reasonId: UUID,
    val contractId: UUID,
    val position: Int
) : UuidEntity
