package savingsdeposit.change

import java.util.Date
import java.util.UUID

/**
 * Immutable class for a savings deposit change.
 *
 * @param contractId the ID if the contract.
 * @param currentAmount the current amount as string.
 * @param newAmount the new amount for the change.
 * @param date the date to use.
 */
data class SavingsDepositChangeData(
    val contractId: UUID,
    val currentAmount: String?,
    val newAmount: Int,
    val date: Date
)
