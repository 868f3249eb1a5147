/*
 * Immutable news item that Moshi reads and writes as JSON: the JSON key "new" fills isNew, and
 * validUntil, position and picture may be null.
 */
package de.miritra.brarator.news

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class News(
    override val id: UUID,
    val title: String,
    val content: String,
    val html: String,
    val publishedAt: Date,
    val validUntil: Date?,
    val position: Int?,
    val picture: String?,
    @Json(name = "new")
    val isNew: Boolean
) : UuidEntity
