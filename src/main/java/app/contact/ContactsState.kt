/*
 * Mavericks state for a contract's contact screen: an optional contract id and three Async values,
 * each starting Uninitialized until ContactsViewModel fills it.
 */
package app.contact

import app.contract.dao.ContractAddress
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import floatingactions.FabConfig
import java.util.UUID

data class ContactsState(
        val contractId: UUID? = null,
        val contractAddress: Async<ContractAddress> = Uninitialized,
        val contacts: Async<List<ContactListItem>> = Uninitialized,
        val fabConfig: Async<FabConfig> = Uninitialized
): MavericksState {
    /**
     * Lets the initial state be built from a contract id alone; the three Async fields keep their
     * Uninitialized defaults.
     */
    constructor(contractId: UUID) : this(contractId = contractId, contractAddress = Uninitialized)
}
