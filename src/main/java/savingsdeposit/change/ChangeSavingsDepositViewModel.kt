/*
 * Loads the contract for the state's contractId once, together with its current amount, into
 * state.contract. submitChange then checks an entered amount and date against the bounds in the
 * contract actions. It collects every problem found and stores either a SavingsDepositChangeData
 * or a ChangeValidationException in state.validate. Instances are created through the companion,
 * which delegates to a Hilt factory.
 */
package savingsdeposit.change

import app.contract.dao.ContractActionsRepository
import app.contract.dao.ContractRepository
import app.util.DateUtil
import app.util.value
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import de.miritra.brarator.contract.Contract
import io.reactivex.Single
import java.util.Date
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import savingsdeposit.change.ChangeIssue.AMOUNT_MANDATORY
import savingsdeposit.change.ChangeIssue.AMOUNT_TOO_LARGE
import savingsdeposit.change.ChangeIssue.AMOUNT_TOO_SMALL
import savingsdeposit.change.ChangeIssue.DATE_MANDATORY
import savingsdeposit.change.ChangeIssue.DATE_TOO_EARLY
import savingsdeposit.change.ChangeIssue.DATE_TOO_LATE

class ChangeSavingsDepositViewModel(
    state: SavingsDepositChangeState,
    contractRepository: ContractRepository,
    private val contractActionsRepository: ContractActionsRepository
) : BaseMvRxViewModel<SavingsDepositChangeState>(state) {

    init {
        val contract = contractRepository.getContract(state.contractId)
            .map { contract ->
                ContractAndCurrentAmount(contract, contract.getCurrentAmount())
            }
        // execute subscribes and mirrors the Single's progress as Loading, Success or Fail in
        // state.contract.
        contract.execute { copy(contract = it) }
    }

    /**
     * Scans groups in order and returns the value of the first property with this id. The result
     * is null when properties is null or no group has it.
     */
    private fun Contract.getCurrentAmount() =
        properties?.firstNotNullOfOrNull { group ->
            group.properties.firstOrNull { it.id == "eff9b073-041d-4785-a3a6-4f8d6116ca4a" }
        }?.value

    /**
     * Validates the entered amount and date against the contract actions.
     */
    fun submitChange(amount: Int?, date: Date?) {
        // withState supplies the current snapshot, so contractId and the loaded contract are read
        // at the moment of the call.
        withState { state ->
            contractActionsRepository.getContractActions(state.contractId)
                .firstOrError()
                .map { it.value!! }
                .flatMap { contractActions ->
                    val validated = mutableSetOf<ChangeIssue>()
                    // All checks run without stopping early. For example, a null amount and a null
                    // date yield both AMOUNT_MANDATORY and DATE_MANDATORY.
                    if (amount == null) {
                        validated.add(AMOUNT_MANDATORY)
                    } else {
                        // A missing bound skips its check. The comparison is strict, so with a
                        // minimum of 50, an amount of 50 passes and 20 adds AMOUNT_TOO_SMALL.
                        if (contractActions.changeSavingsDepositAmountMin?.let { minAmount -> amount < minAmount } == true)
                            validated.add(AMOUNT_TOO_SMALL)
                        if (contractActions.changeSavingsDepositAmountMax?.let { maxAmount -> amount > maxAmount } == true)
                            validated.add(AMOUNT_TOO_LARGE)
                    }
                    if (date == null) {
                        validated.add(DATE_MANDATORY)
                    } else {
                        // Date bounds are delegated to DateUtil, which receives the possibly null
                        // limits unchanged.
                        if (DateUtil.isBefore(date, contractActions.changeSavingsDepositDateMin))
                            validated.add(DATE_TOO_EARLY)
                        if (DateUtil.isAfter(date, contractActions.changeSavingsDepositDateMax))
                            validated.add(DATE_TOO_LATE)
                    }

                    // An empty set means neither mandatory issue was added, so the !! assertions
                    // below cannot throw.
                    if (validated.isEmpty()) {
                        // The current amount text is null while state.contract holds no loaded
                        // value.
                        val result = SavingsDepositChangeData(
                            state.contractId,
                            state.contract()?.amountText,
                            amount!!,
                            date!!
                        )
                        Single.just(result)
                    } else {
                        // The exception carries both the issues and the actions with their bounds.
                        // execute stores it as Fail in state.validate.
                        Single.error(ChangeValidationException(validated, contractActions))
                    }
                }.execute { copy(validate = it) }
        }
    }

    companion object : MavericksViewModelFactory<ChangeSavingsDepositViewModel, SavingsDepositChangeState> {

        /**
         * Despite its name, this holds the Hilt factory, which both create and initialState
         * delegate to.
         */
        private val repository =
            HiltMavericksViewModelFactory<ChangeSavingsDepositViewModel, SavingsDepositChangeState>(ChangeSavingsDepositViewModel::class.java)

        override fun create(viewModelContext: ViewModelContext, state: SavingsDepositChangeState) =
            repository.create(viewModelContext, state)

        override fun initialState(viewModelContext: ViewModelContext) =
            repository.initialState(viewModelContext)
    }
}
