/*
 * Links one enquiry type to one contract by their UUIDs and carries an integer position for that
 * pairing.
 */
package de.miritra.brarator.enquiry.type

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryTypeContract(
    override val id: UUID,
    val typeId: UUID,
    val contractId: UUID,
    val position: Int,
) : UuidEntity
