/*
 * Per-contract switches for the account actions, parsed by Moshi with a generated adapter. Deposit
 * changes and payout requests carry optional date and amount limits; id implements UuidEntity.
 */
package de.miritra.brarator.contract

import com.squareup.moshi.JsonClass
import app.sync4.UuidEntity
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class ContractActions(
    override val id: UUID,
    val accountStatement: Boolean,
    val changeSavingsDeposit: Boolean,
    val changeSavingsDepositDateMin: Date?,
    val changeSavingsDepositDateMax: Date?,
    val changeSavingsDepositAmountMin: Int?,
    val changeSavingsDepositAmountMax: Int?,
    val payoutRequest: Boolean,
    val payoutRequestDateMin: Date?,
    val payoutRequestDateMax: Date?,
    val payoutRequestAmountMin: Int?,
    val payoutRequestAmountMax: Int?,
    val accountActivities: Boolean
): UuidEntity
