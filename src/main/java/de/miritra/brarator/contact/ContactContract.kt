/*
 * Links contact, type and contract UUIDs with a category, an accountManager flag and a position;
 * no field is nullable.
 */
package de.miritra.brarator.contact

import app.sync4.UuidEntity
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ContactContract(
    override val id: UUID,
    val category: String,
    val accountManager: Boolean,
    val contactId: UUID,
    val typeId: UUID,
    val contractId: UUID,
    val position: Int
): UuidEntity
