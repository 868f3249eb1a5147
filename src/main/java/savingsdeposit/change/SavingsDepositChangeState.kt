package savingsdeposit.change

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.UUID

/**
 * Immutable state of the savings deposit change view.
 *
 * @param contractId the ID of the contract to change the savings deposit for.
 * @param contract the loaded contract together with its possibly null current amount.
 * @param validate the state of the validation of the entered values.
 */
data class SavingsDepositChangeState(
    val contractId: UUID,
    val contract: Async<ContractAndCurrentAmount> = Uninitialized,
    val validate: Async<SavingsDepositChangeData> = Uninitialized
) : MavericksState {
    // Creates the initial state from the contract ID argument.
    constructor(contractId: UUID) : this(contractId, Uninitialized)
}
