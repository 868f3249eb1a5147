/*
 * Mavericks state for one contract's payout requests, whose loading result starts Uninitialized.
 */
package app.payoutrequest.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import java.util.UUID

data class PayoutRequestsState(val contractId: UUID, val payouts: Async<List<PayoutRequest>> = Uninitialized) :
    MavericksState {

    /**
     * Lets the state be built from the contract id alone.
     */
    constructor(contractId: UUID) : this(contractId, Uninitialized)
}
