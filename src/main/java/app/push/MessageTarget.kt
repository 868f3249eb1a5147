/*
 * Names the screen a push message opens, read from the JSON strings below.
 */
package app.push

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class MessageTarget {
    @Json(name = "warn_monitor")
    WARN_MONITOR,

    @Json(name = "none")
    NONE,
}
