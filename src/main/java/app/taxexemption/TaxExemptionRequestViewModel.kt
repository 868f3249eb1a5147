/*
 * Drives the tax exemption request screen from the savings stream. From creation it keeps
 * typeSelection updated with whether the savings order type is ENQUIRY_BOTH. Each validateRequest
 * call checks the entered values once against the current savings limits. It stores the outcome in
 * validate: the request data on success, or a TaxExemptionValidationException listing every issue
 * on failure. The reducers only copy their Async into the state, so loading, success and failure
 * all reach the UI through the state.
 */
package app.taxexemption

import savings.SavingsRepository
import app.savings.order.TaxExemptionOrderType
import app.util.DateUtil
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import de.miritra.brarator.savings.Savings
import io.reactivex.Single
import io.reactivex.SingleSource
import java.util.Date
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class TaxExemptionRequestViewModel(
    state: TaxExemptionRequestState,
    private val savingsRepository: SavingsRepository,
) : BaseMvRxViewModel<TaxExemptionRequestState>(state) {

    /**
     * Subscribes for the view model's lifetime, so each new savings value refreshes typeSelection.
     */
    init {
        savingsRepository.observeSavings()
            .map(BothEnquiryFilter)
            .execute(SetTypeSelectionReducer::setTypeSelection)
    }

    /**
     * Null arguments stand for empty fields. firstOrError takes only the current savings, so each
     * call yields one result, and an empty stream ends as a failure.
     */
    fun validateRequest(single: Boolean?, amount: Int?, startDate: Date?, endDate: Date?) {
        savingsRepository.observeSavings()
            .firstOrError()
            .flatMap(ValidateSavingsRequest(single, amount, startDate, endDate)::invoke)
            .execute(SetValidateReducer::setValidate)
    }

    companion object :
        MavericksViewModelFactory<TaxExemptionRequestViewModel, TaxExemptionRequestState> by HiltMavericksViewModelFactory(
            TaxExemptionRequestViewModel::class.java
        )

    private object BothEnquiryFilter : Function1<Savings, Boolean> {
        override fun invoke(savings: Savings): Boolean =
            savings.taxExemptionOrderType == TaxExemptionOrderType.ENQUIRY_BOTH
    }

    private object SetTypeSelectionReducer {
        fun setTypeSelection(
            state: TaxExemptionRequestState,
            typeSelection: Async<Boolean>
        ): TaxExemptionRequestState {
            return state.copy(typeSelection = typeSelection)
        }
    }

    private object SetValidateReducer {
        fun setValidate(
            state: TaxExemptionRequestState,
            validate: Async<TaxExemptionRequestData>
        ): TaxExemptionRequestState {
            return state.copy(validate = validate)
        }
    }

    /**
     * Collects every broken rule before deciding, so one failure reports all issues, not just the
     * first.
     */
    private class ValidateSavingsRequest(
        private val single: Boolean?,
        private val amount: Int?,
        private val startDate: Date?,
        private val endDate: Date?,
    ) : Function1<Savings, SingleSource<out TaxExemptionRequestData>> {
        override fun invoke(savings: Savings): SingleSource<out TaxExemptionRequestData> {
            val issues = mutableSetOf<TaxExemptionIssue>()

            // Picks which limits apply. The user's choice counts only for ENQUIRY_BOTH with a
            // non-null choice; otherwise single is true for every type except ENQUIRY_MARRIED.
            // Example: ENQUIRY_BOTH with single = null gives true, and ENQUIRY_MARRIED with single
            // = true gives false.
            val singleProcessed = when {
                savings.taxExemptionOrderType == TaxExemptionOrderType.ENQUIRY_BOTH && single != null -> single
                else -> savings.taxExemptionOrderType != TaxExemptionOrderType.ENQUIRY_MARRIED
            }

            if (amount == null) {
                issues += TaxExemptionIssue.AMOUNT_MANDATORY
            } else {
                // A null limit means no bound on that side, and a value equal to a limit passes.
                // Example: with min 100, an amount of 100 passes and 99 adds AMOUNT_TOO_SMALL.
                val amountMin = savings.getTaxExemptionOrderAmountMin(singleProcessed)
                if (amountMin != null && amount < amountMin) {
                    issues += TaxExemptionIssue.AMOUNT_TOO_SMALL
                }
                val amountMax = savings.getTaxExemptionOrderAmountMax(singleProcessed)
                if (amountMax != null && amount > amountMax) {
                    issues += TaxExemptionIssue.AMOUNT_TOO_LARGE
                }
            }

            if (startDate == null) {
                issues += TaxExemptionIssue.START_DATE_MANDATORY
            } else {
                if (DateUtil.isBefore(startDate, savings.getTaxExemptionOrderBeginMin(singleProcessed))) {
                    issues += TaxExemptionIssue.START_DATE_TOO_EARLY
                }
                if (DateUtil.isAfter(startDate, savings.getTaxExemptionOrderBeginMax(singleProcessed))) {
                    issues += TaxExemptionIssue.START_DATE_TOO_LATE
                }
            }

            // The end date is optional: when it is null no end checks run, and the result carries
            // null.
            if (endDate != null) {
                if (DateUtil.isBefore(endDate, savings.getTaxExemptionOrderEndMin(singleProcessed))) {
                    issues += TaxExemptionIssue.END_DATE_TOO_EARLY
                }
                if (DateUtil.isAfter(endDate, savings.getTaxExemptionOrderEndMax(singleProcessed))) {
                    issues += TaxExemptionIssue.END_DATE_TOO_LATE
                }
            }

            // Issues are empty only if amount and startDate were non-null, because each null adds
            // a MANDATORY issue, so these !! cannot throw.
            return if (issues.isEmpty()) {
                Single.just(
                    TaxExemptionRequestData(
                        single = singleProcessed,
                        amount = amount!!,
                        startDate = startDate!!,
                        endDate = endDate
                    )
                )
            } else {
                // The failure carries the savings and resolved single value that the checks used,
                // alongside the issues.
                Single.error(
                    TaxExemptionValidationException(
                        issues = issues,
                        savings = savings,
                        single = singleProcessed
                    )
                )
            }
        }
    }
}
