/*
 * Fills SavingState from four asynchronous sources. On creation it subscribes to savings, contract
 * properties and the FAB config, and it starts a forced sync only when the initial state shows no
 * earlier poll. Each execute call passes every Async update through a reducer object, and that
 * reducer copies the value into a single field. The sources therefore update separate fields and
 * never overwrite each other.
 */
package savings

import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import app.contract.dao.SavingsAgreementItem
import savings.SavingsRepository
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import de.miritra.brarator.savings.Savings
import floatingactions.FabConfig
import sync.SyncController

class SavingViewModel(
    initialState: SavingState,
    savingRepository: SavingsRepository,
    syncPollRepository: SyncController,
    contractRepository: ContractRepository,
    configRepository: ConfigRepository
) : BaseMvRxViewModel<SavingState>(initialState) {

    init {
        savingRepository.observeSavings().execute(SavingsReducer)
        contractRepository.getContractProperties().execute(AgreementsReducer)
        configRepository.observeFabConfig().execute(FabConfigReducer)

        // When hasPolled is true, the sync is never started and poll stays Uninitialized.
        if (!initialState.hasPolled) {
            syncPollRepository.synchronizeForced(false).execute(PollReducer)
        }
    }

    /**
     * The companion is the factory Mavericks uses to create this view model, and it hands
     * construction to the Hilt factory for this class.
     */
    companion object : MavericksViewModelFactory<SavingViewModel, SavingState> by
        HiltMavericksViewModelFactory<SavingViewModel, SavingState>(SavingViewModel::class.java)

    /**
     * Replaces only savings. For example, Loading followed by Success leaves agreements and
     * fabConfig unchanged.
     */
    private object SavingsReducer : (SavingState, Async<Savings>) -> SavingState {
        override fun invoke(state: SavingState, async: Async<Savings>): SavingState =
            state.copy(savings = async)
    }

    private object AgreementsReducer : (SavingState, Async<List<SavingsAgreementItem>>) -> SavingState {
        override fun invoke(state: SavingState, async: Async<List<SavingsAgreementItem>>): SavingState =
            state.copy(agreements = async)
    }

    private object FabConfigReducer : (SavingState, Async<FabConfig>) -> SavingState {
        override fun invoke(state: SavingState, async: Async<FabConfig>): SavingState =
            state.copy(fabConfig = async)
    }

    /**
     * Records the forced sync's progress, whose Success carries Unit and no data.
     */
    private object PollReducer : (SavingState, Async<Unit>) -> SavingState {
        override fun invoke(state: SavingState, async: Async<Unit>): SavingState =
            state.copy(poll = async)
    }
}
