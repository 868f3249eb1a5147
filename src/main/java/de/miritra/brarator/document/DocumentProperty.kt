/*
 * Pairs a required label with an optional value and gives the pair value semantics. Two properties
 * are equal when both label and value match, with a matching hash and a readable toString.
 */
package de.miritra.brarator.document

import com.squareup.moshi.JsonClass

/**
 * A label/value pair that decorates a document with additional info.
 */
@JsonClass(generateAdapter = true)
class DocumentProperty(val label: String, val value: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return when (other) {
            is DocumentProperty -> {
                label == other.label && value == other.value
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        // A null value contributes 0, so ("A", null) hashes to "A".hashCode() * 31.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DocumentProperty(label=$label, value=$value)"
    }
}
