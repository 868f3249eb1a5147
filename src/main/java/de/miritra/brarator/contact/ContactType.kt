/*
 * Pairs a required UUID id with an integer position; Moshi reads and writes it through
 * ContactTypeJsonAdapter.
 */
package de.miritra.brarator.contact

import app.sync4.UuidEntity
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ContactType(
    override val id: UUID,
    val position: Int
): UuidEntity
