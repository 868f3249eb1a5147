/*
 * Mavericks state for contract selection: the four inputs copied from ContractSelectParams, plus
 * Async slots that each start Uninitialized, for the contract type, contract groups, form count,
 * next pair, close and website results.
 */
package contract.select

import app.util.Optional
import app.contract.dao.ContractListGroup
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.contract.ContractType
import java.util.UUID

data class ContractSelectState(
        val target: ContractSelectTarget,
        val contractTypeId: UUID?,
        val representation: Boolean?,
        val backwards: Boolean,
        val contractType: Async<Optional<ContractType>> = Uninitialized,
        val contractGroups: Async<List<ContractListGroup>> = Uninitialized,
        val formCount: Async<Int> = Uninitialized,
        val next: Async<Pair<UUID, Boolean>> = Uninitialized,
        val close: Async<Unit> = Uninitialized,
        val website: Async<String> = Uninitialized,
) : MavericksState {
    /**
     * Copies only the four inputs, so every Async slot stays Uninitialized until a result arrives.
     */
    constructor(params: ContractSelectParams) : this(params.target, params.contractTypeId, params.representation,
            params.backwards)
}
