/*
 * A dated reply comment that Moshi reads from and writes to JSON.
 */
package de.miritra.brarator.enquiry

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Reply(
    val date: Date,
    val comment: String
)
