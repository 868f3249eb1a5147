/*
 * Holds the screen's state, which is the payout inputs plus the progress of the submit request.
 */
package payout.confirm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.Date
import java.util.UUID

data class PayoutRequestConfirmState(
    val contractId: UUID,
    val amount: Int,
    val date: Date,
    val submit: Async<Unit> = Uninitialized
) : MavericksState {
    /**
     * Builds the state from parcelled params, with submit starting as Uninitialized.
     */
    constructor(params: PayoutRequestConfirmParams) : this(params.contractId, params.amount, params.date)
}
