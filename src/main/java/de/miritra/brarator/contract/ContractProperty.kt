package de.miritra.brarator.contract

import app.base.TextTone
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model class representing a contract property.
 */
@JsonClass(generateAdapter = true)
data class ContractProperty(
        /**
         * Identifier of this property.
         */
        val id: String,
        /**
         * Label for this property.
         */
        val label: String,
        /**
         * Value of this property.
         */
        val value: String?,

        /**
         * Display class of this property.
         */
        @Json(name = "class")
        val displayClass: TextTone?
)
