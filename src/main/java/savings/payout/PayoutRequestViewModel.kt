/*
 * Validates payout requests for one contract and keeps the results in Mavericks state. On creation
 * it subscribes to the contract's payout requests and stores the first one plus whether others
 * exist. requestPayout checks the entered amount and date against the contract actions' limits,
 * then stores either the validated data or an exception listing every issue found.
 */
package savings.payout

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import app.contract.dao.ContractActionsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Single
import java.util.Date
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.payout.PayoutRequestRepository
import app.util.DateUtil
import app.util.value
import app.util.toOptional

class PayoutRequestViewModel @AssistedInject constructor(
    @Assisted state: PayoutRequestRequestState,
    payoutRequestRepository: PayoutRequestRepository,
    private val contractActionsRepository: ContractActionsRepository
) :
    BaseMvRxViewModel<PayoutRequestRequestState>(state) {

    init {
        // Each Async step (loading, success or failure) is copied into lastPayoutRequest.
        payoutRequestRepository.getPayoutRequests(state.contractId)
            .map { requests ->
                // Latest payout request and whether there is more than one
                when {
                    // Three requests give (first, true) and one gives (first, false); an empty
                    // list becomes an empty Optional, not a failure.
                    requests.isNotEmpty() -> requests.first() to (requests.size > 1)
                    else -> null
                }.toOptional()
            }
            .execute { copy(lastPayoutRequest = it) }
    }


    fun requestPayout(amount: Int?, date: Date?) {
        // firstOrError takes one snapshot of the contract actions, so later changes do not rerun
        // validation, and an empty stream fails validate.
        withState { state ->

            val validate = contractActionsRepository.getContractActions(state.contractId)
                .firstOrError()
                .map { it.value!! }
                .flatMap { actions ->

                    val fields = mutableSetOf<PayoutIssue>()

                    // Null input counts as missing, and every check runs, so several issues can
                    // come back together, such as a missing amount and a late date.
                    if (amount == null) {
                        fields.add(PayoutIssue.AMOUNT_MANDATORY)
                    } else {

                        val min = actions.payoutRequestAmountMin
                        // A null limit means no bound, and a value equal to a limit passes; with
                        // min 100 and max 500, 50 is too small and 600 too large.
                        if (min != null && amount < min) {
                            fields.add(PayoutIssue.AMOUNT_TOO_SMALL)
                        }

                        val max = actions.payoutRequestAmountMax
                        if (max != null && amount > max) {
                            fields.add(PayoutIssue.AMOUNT_TOO_LARGE)
                        }

                    }

                    if (date == null) {
                        fields.add(PayoutIssue.DATE_MANDATORY)
                    } else {

                        // Unlike the amount limits, the date bounds go to DateUtil without a null
                        // check.
                        val min = actions.payoutRequestDateMin
                        if (DateUtil.isBefore(date, min)) {
                            fields.add(PayoutIssue.DATE_TOO_EARLY)
                        }

                        val max = actions.payoutRequestDateMax
                        if (DateUtil.isAfter(date, max)) {
                            fields.add(PayoutIssue.DATE_TOO_LATE)
                        }
                    }

                    when {
                        // The !! assertions hold because an empty issue set means neither value
                        // was null.
                        fields.isEmpty() -> Single.just(
                            PayoutRequestRequestData(
                                contractId = state.contractId,
                                amount = amount!!,
                                date = date!!
                            )
                        )
                        else -> Single.error(PayoutRequestException(fields, actions))
                    }
                }

            // The validate field receives loading, the validated data, or the
            // PayoutRequestException as a failure.
            validate
                .execute { copy(validate = it) }
        }

    }

    /**
     * Mavericks supplies the state while Hilt injects the repositories.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<PayoutRequestViewModel, PayoutRequestRequestState> {
        override fun create(state: PayoutRequestRequestState): PayoutRequestViewModel
    }

    companion object :
        MavericksViewModelFactory<PayoutRequestViewModel, PayoutRequestRequestState> by hiltMavericksViewModelFactory()
}
