/*
 * Holds one translated string under a string id, serializable by Moshi and usable as a
 * diff-synchronized entity.
 */
package de.miritra.brarator.translation

import com.squareup.moshi.JsonClass
import app.sync4.StringIdDiffSynchronizedEntity

@JsonClass(generateAdapter = true)
data class Translation(
    override val id: String,
    val value: String,
) : StringIdDiffSynchronizedEntity
