/*
 * Sends the exemption request held in state to ContractRepository and stores the call's progress
 * in submit, so observers can see loading, success or failure.
 */
package app.exemption

import app.contract.dao.ContractRepository
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory

class ExemptionRequestConfirmViewModel(
    initialState: ExemptionRequestConfirmState,
    private val contractRepository: ContractRepository
) : BaseMvRxViewModel<ExemptionRequestConfirmState>(initialState) {
    fun submit() {
        // Reads one state snapshot. Note that amount is passed last, not in the state's field
        // order.
        withState { state ->
            contractRepository.submitExemption(
                state.single,
                state.startDate,
                state.endDate,
                state.amount
            ).execute {
                // Each emission of the call, Loading and then Success or Fail, replaces submit.
                copy(submit = it)
            }
        }
    }

    companion object : MavericksViewModelFactory<ExemptionRequestConfirmViewModel, ExemptionRequestConfirmState> by hiltMavericksViewModelFactory()
}
