/*
 * Notification payload with a required contentText and optional title and icon strings.
 */
package de.miritra.brarator.push

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Notification(
    val contentTitle: String?,
    val contentText: String,
    val largeIcon: String?
) {
    companion object
}
