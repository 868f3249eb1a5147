/*
 * Loads a contract's payout requests once, when the view model is created. Each stage of that
 * request is stored into the state's payouts field.
 */
package app.payoutrequest.ui

import app.payout.PayoutRequestRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class PayoutRequestsViewModel(
    state: PayoutRequestsState,
    payoutRequestRepository: PayoutRequestRepository
) : BaseMvRxViewModel<PayoutRequestsState>(state) {

    /**
     * Mavericks gets instances through the Hilt factory, which supplies the repository.
     */
    companion object : MavericksViewModelFactory<PayoutRequestsViewModel, PayoutRequestsState> by HiltMavericksViewModelFactory(
        PayoutRequestsViewModel::class.java
    )

    init {
        /**
         * execute turns the request's loading, success or failure into an Async value that copy
         * stores in payouts.
         */
        payoutRequestRepository.getPayoutRequests(state.contractId).execute {
            copy(payouts = it)
        }
    }
}
