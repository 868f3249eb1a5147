/*
 * Describes one event as stored in JSON. The JSON key "new" maps to isNew, and participating is
 * false when the key is absent.
 */
package de.miritra.brarator.event

import app.sync4.UuidEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Event(
    override val id: UUID,
    val title: String,
    val description: String,
    val start: Date,
    val end: Date,
    val picture: String?,
    @Json(name = "new") val isNew: Boolean,
    val participating: Boolean = false
) : UuidEntity {

    companion object
}
