package overview

import banking.BankingDetailsRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.config.ConfigRepository
import app.contract.dao.ContractActionsRepository
import app.contract.dao.ContractRepository
import n6.a_2
import savings.SavingsRepository
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

/**
 * Loads contract, savings, actions and config on creation; banking details and the refresh load
 * only on demand.
 */
class OverviewViewModel(
        state: OverviewState,
        private val contractRepository: ContractRepository,
        savingsRepository: SavingsRepository,
        contractActionsRepository: ContractActionsRepository,
        configRepository: ConfigRepository,
        private val bankingDetailsRepository: a_2<BankingDetailsRepository>,
) : BaseMvRxViewModel<OverviewState>(state) {

    init {
        // Each load writes its Async result to its own state field, so the four may finish in any
        // order without overwriting each other.
        contractRepository.getContract(state.contractId).execute { copy(contract = it) }
        savingsRepository.getSavings().execute { copy(savings = it) }
        contractActionsRepository.getContractActions(state.contractId).execute { copy(contractActions = it) }
        configRepository.getUpdateBankingDetails().execute { copy(config = it) }
    }

    /**
     * The repository is obtained through get() only here, on each call, not at construction.
     */
    fun loadBankingDetails() {
        bankingDetailsRepository.get().getStatus().execute { copy(bankingDetails = it) }
    }

    /**
     * withState reads the current contractId, so a refresh uses the contract the state holds now.
     */
    fun loadContractDetails() = withState {
        // The result goes to notified, not contract; a refresh does not replace the loaded
        // contract.
        contractRepository.requestAccount(it.contractId).execute { copy(notified = it) }
    }


    companion object : MavericksViewModelFactory<OverviewViewModel, OverviewState> by HiltMavericksViewModelFactory(OverviewViewModel::class.java)
}
