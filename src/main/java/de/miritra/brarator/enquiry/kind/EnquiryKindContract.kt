/*
 * Holds the link between one enquiry kind and one contract at an integer position, as JSON through
 * a generated Moshi adapter.
 */
package de.miritra.brarator.enquiry.kind

import app.sync4.UuidEntity
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class EnquiryKindContract(override val id: UUID,
                               val kindId: UUID,
                               val contractId: UUID,
                               val position: Int) : UuidEntity {
}
