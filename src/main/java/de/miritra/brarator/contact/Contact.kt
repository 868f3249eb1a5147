/*
 * Holds one contact record keyed by a UUID id, with lastName as the only required text and every
 * other text field nullable; Moshi reads and writes it through ContactJsonAdapter.
 */
package de.miritra.brarator.contact

import app.sync4.UuidEntity
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Contact(
    override val id: UUID,
    val firstName: String?,
    val lastName: String,
    val street1: String?,
    val street2: String?,
    val street3: String?,
    val postalCode: String?,
    val city: String?,
    val phoneBusiness: String?,
    val phonePrivate: String?,
    val phoneMobile: String?,
    val fax: String?,
    val email: String?,
    val website: String?,
    val note: String?,
    val picture: String?
): UuidEntity
