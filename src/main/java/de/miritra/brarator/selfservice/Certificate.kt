/*
 * Describes a labeled certificate tied to a contract, identified by UUID and read from JSON.
 */
package de.miritra.brarator.selfservice

import app.sync4.UuidEntity
import list.Labeled
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Certificate(
    override val id: UUID,
    override val label: String,
    val contractId: UUID
) : UuidEntity, Labeled
