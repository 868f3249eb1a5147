/*
 * Screen state for one contract: its first payout request with a flag for whether others exist,
 * and the result of validating a new request, each kept as an Async.
 */
package savings.payout

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import java.util.UUID
import app.util.Optional

data class PayoutRequestRequestState(
    val contractId: UUID,
    val lastPayoutRequest: Async<Optional<Pair<PayoutRequest, Boolean>>> = Uninitialized,
    val validate: Async<PayoutRequestRequestData> = Uninitialized,
) : MavericksState {

    // Initial state for a contract id
    constructor(contractId: UUID) : this(contractId, Uninitialized)
}
