/*
 * Moshi error body: code and message are required, internal defaults to 0 and errors to null.
 */
package de.miritra.brarator.network

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiError(
    val code: Int,
    val message: String,
    val internal: Int = 0,
    val errors: Errors? = null
)
