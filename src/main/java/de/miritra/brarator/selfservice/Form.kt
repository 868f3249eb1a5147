/*
 * Describes a form tied to a contract, with its label, MIME type, file extension and UUID.
 */
package de.miritra.brarator.selfservice

import app.sync4.UuidEntity
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Form(
    override val id: UUID,
    val label: String,
    val mimeType: String,
    val fileExtension: String,
    val contractId: UUID
) : UuidEntity
