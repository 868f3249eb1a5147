package accountactivity

import de.miritra.brarator.contract.Contract
import de.miritra.brarator.savings.accountactivity.AccountActivity
import java.util.UUID
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Both fields start Uninitialized, so the view can tell "not requested yet" from loading, success
 * or failure.
 */
data class AccountActivitiesState(
   val contractId: UUID,
   val contract: Async<Contract> = Uninitialized,
   val activities: Async<List<AccountActivity>> = Uninitialized
) : MavericksState {
   /**
    * Creates the initial state for the given [contractId] with nothing loaded yet.
    */
   constructor(contractId: UUID) : this(contractId, Uninitialized, Uninitialized)
}
