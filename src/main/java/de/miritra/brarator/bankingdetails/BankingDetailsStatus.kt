/*
 * Pairs a required update flag with an optional message, mapped to JSON by Moshi.
 */
package de.miritra.brarator.bankingdetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BankingDetailsStatus(
    val update: Boolean,
    val message: String?
)
