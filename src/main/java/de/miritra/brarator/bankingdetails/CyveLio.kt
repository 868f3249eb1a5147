/*
 * Holds an account holder, an IBAN, an optional applicableFrom and a required noSepaMandate flag
 * for Moshi.
 */
package de.miritra.brarator.bankingdetails

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CyveLio(
    val accountHolder: String,
    val iban: String,
    val applicableFrom: String?,
    val noSepaMandate: Boolean
)
