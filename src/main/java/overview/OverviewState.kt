package overview

import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.bankingdetails.BankingDetailsStatus
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractActions
import de.miritra.brarator.savings.Savings
import java.util.UUID

/**
 * State of the contract detail screen: the contract with its savings and actions, whether the bank
 * account may be changed, and the results of the banking-details and account-statement requests.
 */
data class OverviewState(
    val id: UUID,
    val contract: Async<Contract> = Uninitialized,
    val savings: Async<Optional<Savings>> = Uninitialized,
    val actions: Async<Optional<ContractActions>> = Uninitialized,
    val canChangeBank: Async<Boolean> = Uninitialized,
    val bankingDetails: Async<BankingDetailsStatus> = Uninitialized,
    val accountStatement: Async<Unit> = Uninitialized
) : MavericksState {

    /**
     * Builds the state from the contract id alone; the contract and every other request start
     * Uninitialized, so the screen can show loading until each request reports.
     */
    constructor(id: UUID) : this(id, Uninitialized)
}
