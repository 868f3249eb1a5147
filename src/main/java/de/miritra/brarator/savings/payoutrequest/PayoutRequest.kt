/*
 * Holds one payout request: its payout and consumed amounts and its begin and end as strings, a
 * contract id, and an optional position, keyed by UUID.
 */
package de.miritra.brarator.savings.payoutrequest

import app.sync4.UuidEntity
import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class PayoutRequest(
    override val id: UUID,
    val payoutAmount: String,
    val consumedAmount: String,
    val begin: String,
    val end: String,
    val contractId: UUID,
    val position: Int?,
) : UuidEntity
