/*
 * Builds the state of a contract picker screen from repository streams. The requested contract
 * type, the grouped contract list and a form count each go through execute into their own state
 * field by way of small reducer objects. The contract list comes from a source chosen by the
 * state's target, and it is grouped again whenever the types stream or the contracts stream emits.
 * A contract chosen by the user, or chosen automatically when only one is listed, is written into
 * the next field. For damage report targets, a contract's damage report URL can be loaded on
 * request into the website field.
 */
package contract.select

import app.contract.dao.ContractListGroup
import app.contract.dao.ContractListItem
import app.contract.dao.ContractRepository
import app.util.Optional
import app.util.toOptional
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractType
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import selfservice.SelfServiceRepository
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import java.util.UUID

/**
 * All loading starts in init from the initial state, so the target, type id and representation in
 * that state fix the sources for the whole lifetime of this model.
 */
class ContractListViewModel @AssistedInject constructor(
    @Assisted initialState: ContractSelectState,
    private val contractRepository: ContractRepository,
    selfServiceRepository: SelfServiceRepository
) : BaseMvRxViewModel<ContractSelectState>(initialState) {

    init {
        val contractType =
            initialState.contractTypeId?.let {
                // Without a type id, an empty Optional is emitted at once, so the contractType
                // field still reaches Success.
                contractRepository.loadContractType(it).map(JustContractType)
            } ?: Observable.just(null.toOptional())
        contractType.execute(ContractTypesReducer)

        val selectedContractType = initialState.contractTypeId
        val representation = initialState.representation
        val contractTypes = contractRepository.loadContractTypes()
        // Any target not listed here falls back to all contracts.
        val contracts =
            when(initialState.target) {
                ContractSelectTarget.SELF_SERVICE -> contractRepository.selfServiceContracts()
                ContractSelectTarget.ENQUIRY -> contractRepository.enquiryContracts()
                ContractSelectTarget.DAMAGE_REPORT -> contractRepository.damageReportContracts()
                ContractSelectTarget.CONTACTS -> contractRepository.contactContracts()
                else -> contractRepository.allContracts()
            }

        // Each emission of either stream groups the latest types and contracts together again, so
        // a change in one list refreshes the groups.
        Observable.combineLatest(contractTypes, contracts, {
                types, items -> groupContracts(selectedContractType, representation, types, items)
        })
            .flatMapMaybe(ContractGroupsMapper(initialState, this)::invoke)
            .execute(ContractGroupsReducer)

        selfServiceRepository.countForms().execute(ContractCountReducer)
    }

    /**
     * Decides for each grouping whether to publish it. It holds the initial state, so backwards is
     * read as it was when the model was created.
     */
    private class ContractGroupsMapper(
        private val state: ContractSelectState,
        private val viewModel: ContractListViewModel
    ) : (List<ContractListGroup>) -> MaybeSource<out List<ContractListGroup>> {

        override fun invoke(contractGroups: List<ContractListGroup>): MaybeSource<out List<ContractListGroup>> {
            // Groups built by groupContracts are never empty, so a count of 1 means one group
            // holding one contract.
            val itemCount = contractGroups.sumOf { it.contracts.size }

            // With exactly one contract it is selected and no list is emitted, unless the user came
            // back from it: then the list is shown.
            return if (itemCount == 1 && !state.backwards) {
                val contract = contractGroups.first().contracts.first()
                // The true flag marks the selection as automatic, while selectContract passes
                // false for a choice made by the user.
                viewModel.setSelectedContract(contract.id, true)
                // Completing empty skips this emission, so no grouped list is written for it.
                Maybe.empty()
            } else {
                Maybe.just(contractGroups)
            }
        }
    }

    /**
     * Lets Mavericks create this model through Hilt, with the initial state passed as the assisted
     * argument.
     */
    companion object : MavericksViewModelFactory<ContractListViewModel, ContractSelectState> by HiltMavericksViewModelFactory(ContractListViewModel::class.java)

    private object JustContractType : (ContractType) -> Optional<ContractType> {
        override fun invoke(contractType: ContractType) = contractType.toOptional()
    }

    /**
     * Each reducer replaces only its own field, so the streams started in init can finish in any
     * order without overwriting each other.
     */
    private object ContractTypesReducer : (ContractSelectState, Async<Optional<ContractType>>) -> ContractSelectState {
        override fun invoke(state: ContractSelectState, contractType: Async<Optional<ContractType>>) = state.copy(contractType = contractType)
    }

    private object ContractGroupsReducer : (ContractSelectState, Async<List<ContractListGroup>>) -> ContractSelectState {
        override fun invoke(state: ContractSelectState, contractGroups: Async<List<ContractListGroup>>) = state.copy(contractGroups = contractGroups)
    }

    private object ContractCountReducer : (ContractSelectState, Async<Int>) -> ContractSelectState {
        override fun invoke(state: ContractSelectState, formCount: Async<Int>) = state.copy(formCount = formCount)
    }

    /**
     * Reads the current target first. Only damage report targets load anything, and the others
     * leave the state unchanged.
     */
    fun loadContractName(contractId: UUID) = withState {
        when (it.target) {
            ContractSelectTarget.DAMAGE_REPORT -> {
                // Only the first emission of the contract is used, so later updates to it do not
                // change the website field.
                contractRepository.getContract(contractId)
                    .take(1)
                    .flatMapMaybe(ContractNameMapper::invoke)
                    .execute(ContractNameReducer)
            }

            else -> {
                // Do nothing
            }
        }
    }

    private object ContractNameReducer : (ContractSelectState, Async<String>) -> ContractSelectState {
        /**
         * The loaded damage report URL is stored in the field named website.
         */
        override fun invoke(state: ContractSelectState, website: Async<String>) = state.copy(website = website)
    }

    fun selectContract(contractId: UUID) = setSelectedContract(contractId, false)

    private fun setSelectedContract(contractId: UUID, representation: Boolean) {
        // Setting Loading before Success means that choosing the same contract twice still passes
        // through a different value of next.
        setState(ClearSelectionReducer)
        setState(SetSelectedContractReducer(contractId, representation))
    }

    private object ClearSelectionReducer : (ContractSelectState) -> ContractSelectState {
        override fun invoke(state: ContractSelectState) = state.copy(next = Loading())
    }

    /**
     * The pair holds the contract id and the automatic-selection flag from setSelectedContract.
     */
    private class SetSelectedContractReducer(val contractId: UUID, val representation: Boolean) : (ContractSelectState) -> ContractSelectState {
        override fun invoke(state: ContractSelectState) = state.copy(next = Success(contractId to representation))
    }
}

private object ContractNameMapper : (Contract) -> MaybeSource<out String> {
    private fun extractName(contract: Contract) = contract.damageReportUrl
    /**
     * fromCallable defers reading damageReportUrl until the Maybe is subscribed.
     */
    override fun invoke(contract:  Contract) = Maybe.fromCallable<String> { extractName(contract) }
}

/**
 * Turns the flat contract list into groups, one for each contract type that has matching
 * contracts. A representation of null keeps contracts of either representation, while true or
 * false keeps only that one.
 */
private fun groupContracts(contractTypeId: UUID?, representation: Boolean?, contractTypes: List<ContractType>, contracts: List<ContractListItem>): List<ContractListGroup> {
    fun removeFromMap(map: MutableMap<String, ContractType>, key: String): ContractType? {
        val elem = map[key]
        map.remove(key)
        return elem
    }

    // Types are keyed by the string form of their id. associateBy keeps the input order, which
    // later decides the order of the remaining types.
    val contractTypesMap = contractTypes.associateBy{ it.id.toString() }.toMutableMap()
    val result = mutableListOf<ContractListGroup>()

    fun addContractGroup(contractType: ContractType?, representation : Boolean?) {
        if (contractType == null) {
            return
        }
        val typeContracts = contracts
            .filter{ it.contractTypeId == contractType.id }
            .filter{ representation == null || representation == it.representation }
        // A type without matching contracts adds no group.
        if (typeContracts.isNotEmpty()) {
            result.add(ContractListGroup(contractType, representation, typeContracts))
        }
    }

    if (contractTypeId != null) {
        // With a type id, at most one group is built, and a type id not found among the loaded
        // types gives an empty list.
        addContractGroup(contractTypesMap[contractTypeId.toString()], representation)
    } else {
        // Known contract types come first in a fixed order, all remaining types follow
        addContractGroup(removeFromMap(contractTypesMap, "365bd9f5-526b-4b7e-b9c8-3be532d932d5"), null)
        addContractGroup(removeFromMap(contractTypesMap, "044df7dd-47a1-48e5-b6d8-2b42872babc9"), null)
        addContractGroup(removeFromMap(contractTypesMap, "f6cbb2ff-325e-4377-888e-afd4394328ee"), null)
        // This type is read without being removed, so it can be added twice: first with its false
        // contracts, then below with its true ones. Example: contract A (false) and contract B
        // (true) of this type give two groups, [A] then [B].
        addContractGroup(contractTypesMap["72be1c67-5992-4ac5-9db4-f3eb846bc46d"], false)
        addContractGroup(removeFromMap(contractTypesMap, "72be1c67-5992-4ac5-9db4-f3eb846bc46d"), true)

        // The fixed types were removed above, so only types not yet handled are added here, each
        // with both representations.
        contractTypesMap.values.toList().forEach { addContractGroup(it, null) }
    }

    return result
}
