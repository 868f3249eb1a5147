/*
 * View model for the deposit confirmation screen. It sends the deposit held in state to the
 * contract repository and records the request's progress in state.
 */
package app.savings

import app.contract.dao.ContractRepository
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class SavingsDepositConfirmViewModel @AssistedInject constructor(
    @Assisted initialState: SavingsDepositConfirmState,
    private val contractRepository: ContractRepository
) : BaseMvRxViewModel<SavingsDepositConfirmState>(initialState) {

    /**
     * execute follows the repository call and writes its Loading, Success or Fail status into
     * submit.
     */
    fun submit() = withState {
        contractRepository.submitDeposit(
            it.contractId,
            it.date,
            it.newAmount
        ).execute { copy(submit = it) }
    }

    /**
     * Builds instances through Hilt, which supplies the assisted initial state.
     */
    companion object : MavericksViewModelFactory<SavingsDepositConfirmViewModel, SavingsDepositConfirmState> by hiltMavericksViewModelFactory()
}
