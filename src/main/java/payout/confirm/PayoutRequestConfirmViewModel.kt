/*
 * Drives the payout confirmation screen by sending the state's payout request to the contract
 * repository and storing its progress in submit.
 */
package payout.confirm

import app.contract.dao.ContractRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class PayoutRequestConfirmViewModel @AssistedInject constructor(
    @Assisted state: PayoutRequestConfirmState,
    private val contractRepository: ContractRepository
) : BaseMvRxViewModel<PayoutRequestConfirmState>(state) {
    /**
     * Reads the current state, passes the date before the amount, and uses execute to write each
     * Async step (Loading, then Success or Fail) into submit.
     */
    fun confirm() = withState { s ->
        contractRepository.requestPayout(
            s.contractId,
            s.date,
            s.amount
        ).execute { copy(submit = it) }
    }

    /**
     * The factory comes from Hilt and creates the view model with its assisted initial state.
     */
    companion object : MavericksViewModelFactory<PayoutRequestConfirmViewModel, PayoutRequestConfirmState>
        by hiltMavericksViewModelFactory()
}
