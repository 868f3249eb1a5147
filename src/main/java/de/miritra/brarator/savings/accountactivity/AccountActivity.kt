/*
 * Holds one account activity entry as parsed from JSON; the JSON key "class" maps to displayClass,
 * and position may be null or absent.
 */
package de.miritra.brarator.savings.accountactivity

import app.base.TextTone
import app.sync4.UuidEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.util.UUID

@JsonClass(generateAdapter = true)
data class AccountActivity(
    override val id: UUID,
    val title: String,
    val amount: String,
    val date: String,
    @Json(name = "class") val displayClass: TextTone,
    val contractId: UUID,
    val position: Int?
) : UuidEntity
