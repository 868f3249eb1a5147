/*
 * Fills ContactsState once, when the view model is created. With a contract id it loads that
 * contract's address and contacts. Without one it supplies an empty address and an empty list. In
 * both cases it follows the FAB configuration. Each stream goes through execute, which writes its
 * loading, success or failure into one Async field through copy.
 */
package app.contact

import app.config.ConfigRepository
import app.contract.dao.ContractAddress
import app.contract.dao.ContractRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Observable

class ContactsViewModel(
        state: ContactsState,
        contractRepository: ContractRepository,
        contactRepository: ContactRepository,
        configRepository: ConfigRepository
) : BaseMvRxViewModel<ContactsState>(state) {
    init {
        // The id comes only from the initial state, so a missing id is handled here instead of in
        // the repositories.
        if (state.contractId != null) {
            // The two loads run independently, so contractAddress and contacts may reach Success
            // in either order.
            contractRepository.getContractAddress(state.contractId).execute { copy(contractAddress = it) }
            contactRepository.getContactsForContract(state.contractId).execute { copy(contacts = it) }
        } else {
            // without a contract: an empty address and no contacts
            Observable.just(ContractAddress()).execute { copy(contractAddress = it) }
            Observable.just(emptyList<ContactListItem>()).execute { copy(contacts = it) }
        }

        // Observed whether or not there is a contract.
        configRepository.observeFabConfig().execute { copy(fabConfig = it) }
    }

    /**
     * Lets Mavericks create the view model through Hilt, which supplies the repositories.
     */
    companion object Factory : MavericksViewModelFactory<ContactsViewModel, ContactsState> by HiltMavericksViewModelFactory(ContactsViewModel::class.java)
}
