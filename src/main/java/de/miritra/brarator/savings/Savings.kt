/*
 * Holds one savings record as exchanged in JSON: balances, a tax exemption order's begin, end and
 * amount data with separate single and married limits, and non-assessment fields. Every property
 * is nullable, so any key missing from the input yields null rather than a failure. The six
 * getters return the limit that matches a marital flag.
 */
package de.miritra.brarator.savings

import com.squareup.moshi.JsonClass
import app.savings.order.TaxExemptionOrderType
import java.util.Date

/**
 * With generateAdapter set, Moshi looks up a class named SavingsJsonAdapter that takes a Moshi
 * argument instead of reading Savings by reflection, so renaming, reordering or retyping a
 * property here must be mirrored in that adapter.
 */
@JsonClass(generateAdapter = true)
data class Savings(
    val balanceOwn: String?,
    val balanceRepresentative: String?,
    val balanceDate: String?,
    val taxExemptionOrderType: TaxExemptionOrderType?,
    val taxExemptionOrderBegin: String?,
    val taxExemptionOrderMarriedBeginMin: Date?,
    val taxExemptionOrderMarriedBeginMax: Date?,
    val taxExemptionOrderSingleBeginMin: Date?,
    val taxExemptionOrderSingleBeginMax: Date?,
    val taxExemptionOrderEnd: String?,
    val taxExemptionOrderMarriedEndMin: Date?,
    val taxExemptionOrderMarriedEndMax: Date?,
    val taxExemptionOrderSingleEndMin: Date?,
    val taxExemptionOrderSingleEndMax: Date?,
    val taxExemptionOrderAmount: String?,
    val taxExemptionOrderMarriedAmountMin: Int?,
    val taxExemptionOrderMarriedAmountMax: Int?,
    val taxExemptionOrderSingleAmountMin: Int?,
    val taxExemptionOrderSingleAmountMax: Int?,
    val taxExemptionOrderResidualAmount: String?,
    val taxExemptionOrderDocumentMimeType: String?,
    val taxExemptionOrderDocumentFileExtension: String?,
    val exemptionOrderSingle: Boolean?,
    val nonAssessmentOrdinalNumber: String?,
    val nonAssessmentBegin: String?,
    val nonAssessmentEnd: String?
) {

    // The following helpers pick the single or married variant of a limit.
    fun getTaxExemptionOrderAmountMax(single: Boolean): Int? {
        // Only true selects the single field and false falls to else, with no fallback between
        // variants: single = false returns taxExemptionOrderMarriedAmountMax even when that is
        // null and the single maximum is set.
        return when (single) {
            true -> taxExemptionOrderSingleAmountMax
            else -> taxExemptionOrderMarriedAmountMax
        }
    }

    fun getTaxExemptionOrderAmountMin(single: Boolean): Int? {
        return when (single) {
            true -> taxExemptionOrderSingleAmountMin
            else -> taxExemptionOrderMarriedAmountMin
        }
    }

    fun getTaxExemptionOrderBeginMax(single: Boolean): Date? {
        return when (single) {
            true -> taxExemptionOrderSingleBeginMax
            else -> taxExemptionOrderMarriedBeginMax
        }
    }

    fun getTaxExemptionOrderBeginMin(single: Boolean): Date? {
        return when (single) {
            true -> taxExemptionOrderSingleBeginMin
            else -> taxExemptionOrderMarriedBeginMin
        }
    }

    fun getTaxExemptionOrderEndMax(single: Boolean): Date? {
        return when (single) {
            true -> taxExemptionOrderSingleEndMax
            else -> taxExemptionOrderMarriedEndMax
        }
    }

    fun getTaxExemptionOrderEndMin(single: Boolean): Date? {
        return when (single) {
            true -> taxExemptionOrderSingleEndMin
            else -> taxExemptionOrderMarriedEndMin
        }
    }

    /**
     * The empty companion lets code elsewhere declare extension members on Savings.Companion.
     */
    companion object
}
