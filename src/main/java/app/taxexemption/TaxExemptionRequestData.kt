/*
 * Holds a tax exemption request's values after validation; only the end date may be null.
 */
package app.taxexemption

import java.util.Date

data class TaxExemptionRequestData(
    val single: Boolean,
    val amount: Int,
    val startDate: Date,
    val endDate: Date?,
)
