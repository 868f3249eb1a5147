/*
 * Models one document record as an immutable value. The id, label, date, MIME type and file
 * extension are required; category, contract id, personal numbers and the property list are
 * optional. The isNew flag is carried in JSON under the key new.
 */
package de.miritra.brarator.document

import app.sync4.UuidEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Document(
    override val id: UUID,
    val label: String,
    val date: Date,
    val mimeType: String,
    val fileExtension: String,
    val category: String?,
    val contractId: UUID?,
    val personalNumbers: String?,
    val properties: List<DocumentProperty>?,
    @Json(name = "new") val isNew: Boolean,
) : UuidEntity {

    /**
     * Compares all ten fields; properties are compared element by element through
     * DocumentProperty.equals, so list order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is Document -> {
                id == other.id
                        && date == other.date
                        && label == other.label
                        && mimeType == other.mimeType
                        && fileExtension == other.fileExtension
                        && category == other.category
                        && contractId == other.contractId
                        && personalNumbers == other.personalNumbers
                        && properties == other.properties
                        && isNew == other.isNew
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + fileExtension.hashCode()
        // Nullable fields use Kotlin's nullable hashCode extension, which contributes 0 when the
        // value is null.
        result = 31 * result + category.hashCode()
        result = 31 * result + contractId.hashCode()
        result = 31 * result + personalNumbers.hashCode()
        result = 31 * result + properties.hashCode()
        // Because this is the last step, two documents that differ only in isNew get hashes
        // exactly 1 apart.
        result = 31 * result + (if (isNew) 1 else 0)
        return result
    }
}
