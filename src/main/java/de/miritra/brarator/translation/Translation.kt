package de.miritra.brarator.translation

import com.squareup.moshi.JsonClass
import sync.SyncItem

/**
 * Both fields are required; parsing fails if either is missing or null.
 */
@JsonClass(generateAdapter = true)
data class Translation(
    override val id: String,
    val value: String,
) : SyncItem
