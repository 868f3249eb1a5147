/*
 * Links a category to a contract by their UUIDs, with an integer position, serialised through
 * Moshi.
 */
package de.miritra.brarator.enquiry.category

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class RalriRaContract(
    override val id: UUID,
    val categoryId: UUID,
    val contractId: UUID,
    val position: Int
) : UuidEntity
