/*
 * Mavericks screen state for confirming a deposit, holding the deposit inputs and the status of
 * the submit request, which starts as Uninitialized.
 */
package app.savings

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.Date
import java.util.UUID

data class SavingsDepositConfirmState(
    val contractId: UUID,
    val currentAmount: String?,
    val newAmount: Int,
    val date: Date,
    val submit: Async<Unit> = Uninitialized
) : MavericksState {
    /**
     * Mavericks uses this params constructor to build the initial state from the screen's
     * arguments.
     */
    constructor(savingsDepositConfirmParams: SavingsDepositConfirmParams) : this(
        savingsDepositConfirmParams.contractId,
        savingsDepositConfirmParams.currentAmount,
        savingsDepositConfirmParams.newAmount,
        savingsDepositConfirmParams.date,
    )
}
