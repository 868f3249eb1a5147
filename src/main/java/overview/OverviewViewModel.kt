/*
 * Loads state for the overview screen of one contract. On creation, four independent requests
 * start: contract, savings, contract actions, and whether the bank can be changed. Each is merged
 * into its own state field through execute. Banking details and the account statement load only
 * when their public methods are called. The banking repository is held in a dagger Lazy, so it is
 * obtained only when loadBankingDetails first calls get().
 */
package overview

import banking.BankingDetailsRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.config.ConfigRepository
import app.contract.dao.ContractActionsRepository
import app.contract.dao.ContractRepository
import dagger.Lazy
import savings.SavingsRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class OverviewViewModel(
        state: OverviewState,
        private val contractRepository: ContractRepository,
        savingsRepository: SavingsRepository,
        contractActionsRepository: ContractActionsRepository,
        configRepository: ConfigRepository,
        private val bankingDetailsRepository: Lazy<BankingDetailsRepository>,
) : BaseMvRxViewModel<OverviewState>(state) {

    init {
        // These use the id from the initial state; the later requests run without waiting for this
        // one.
        contractRepository.getContract(state.id).execute { copy(contract = it) }
        savingsRepository.getSavings().execute { copy(savings = it) }
        contractActionsRepository.getContractActions(state.id).execute { copy(actions = it) }
        configRepository.getUpdateBankingDetails().execute { copy(canChangeBank = it) }
    }

    fun loadBankingDetails() {
        bankingDetailsRepository.get().getStatus().execute { copy(bankingDetails = it) }
    }

    /**
     * withState reads the current id, so a refresh uses the contract the state holds now.
     */
    fun loadContractDetails() = withState {
        // The result goes to accountStatement, not contract; a refresh does not replace the loaded
        // contract.
        contractRepository.requestAccount(it.id).execute { copy(accountStatement = it) }
    }


    /**
     * Hilt builds the view model with its injected repositories through this factory.
     */
    companion object : MavericksViewModelFactory<OverviewViewModel, OverviewState> by HiltMavericksViewModelFactory(OverviewViewModel::class.java)
}
