package accountactivity

import app.contract.dao.ContractRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

/**
 * View model for the account activities.
 *
 * @param state The initial view state.
 * @param contractRepository A repository for fetching the contract.
 * @param accountActivityRepository A repository for observing the contract's account activities.
 */
class AccountActivityViewModel(
   state: AccountActivitiesState,
   contractRepository: ContractRepository,
   accountActivityRepository: AccountActivityRepository
) : BaseMvRxViewModel<AccountActivitiesState>(state) {
   /**
    * Both requests start at construction and run independently. Each result, including loading and
    * failure, is copied into its own state field.
    */
   init {
      contractRepository.getContract(state.contractId).execute { copy(contract = it) }
      accountActivityRepository.observeActivities(state.contractId).execute { copy(activities = it) }
   }

   companion object : MavericksViewModelFactory<AccountActivityViewModel, AccountActivitiesState> by HiltMavericksViewModelFactory(
      AccountActivityViewModel::class.java
   )
}
