/*
 * On creation it starts three config requests whose results reducers copy into the state. submit
 * validates the input against the current state, then either calls the banking repository or fails
 * with the collected issues. A null contract id is passed when allContracts is true.
 * accountHolder!! cannot throw there, because an empty issue set means the holder was not blank.
 * Every submit outcome lands in the change field.
 */
package cyvelio

import app.base.isTodayOrLater
import app.config.ConfigRepository
import banking.BankingDetailsRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Completable

class CyveLioViewModel(
    initialState: CyveLioState,
    private val bankingDetailsRepository: BankingDetailsRepository,
    configRepository: ConfigRepository
) : BaseMvRxViewModel<CyveLioState>(initialState) {
    /**
     * Until a request succeeds, its Async yields null when invoked, so submit treats that flag as
     * not set.
     */
    init {
        configRepository.sepaNotice().execute(SepaNoticeReducer)
        configRepository.sepaMandateRequired().execute(SepaMandateReducer)
        configRepository.allContracts().execute(AllContractsReducer)
    }

    fun submit(accountHolder: String?, date: String?, agreementChecked: Boolean, allContracts: Boolean?) {
        withState {
            // All checks add to one set, so every problem is reported together rather than only
            // the first.
            val issues = mutableSetOf<ValidationIssue>()

            if (accountHolder.isNullOrBlank()) {
                issues.add(ValidationIssue.ACCOUNT_HOLDER_MANDATORY)
            }
            if (date.isNullOrBlank()) {
                issues.add(ValidationIssue.DATE_MANDATORY)
            } else {
                // The past-date check runs only on a parsed date, so DATE_FORMAT_INVALID and
                // DATE_IN_PAST never occur together.
                val parsedDate = parseDate(date)
                if (parsedDate == null) {
                    issues.add(ValidationIssue.DATE_FORMAT_INVALID)
                } else if (!parsedDate.isTodayOrLater()) {
                    issues.add(ValidationIssue.DATE_IN_PAST)
                }
            }
            // The agreement is enforced only when both flags have loaded as true. If either is
            // loading or failed, an unchecked box passes.
            if (it.sepaNotice() == true && it.sepaMandateRequired() == true) {
                if (!agreementChecked) {
                    issues.add(ValidationIssue.SEPA_NOT_ACCEPTED)
                }
            }

            (if (issues.isEmpty()) bankingDetailsRepository.cyveLio(
                if (allContracts == true) null else it.contractId,
                it.iban,
                accountHolder!!,
                date,
                agreementChecked
            ) else Completable.error(ValidationException(issues))).execute(ChangeReducer)
        }
    }

    /**
     * Builds a fresh yyyy-MM-dd formatter per call and maps a ParseException to null.
     */
    private fun parseDate(date: String): Date? {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        return try {
            formatter.parse(date)
        } catch (ex: ParseException) {
            null
        }
    }


    companion object : MavericksViewModelFactory<CyveLioViewModel, CyveLioState> by HiltMavericksViewModelFactory(CyveLioViewModel::class.java)

    /**
     * Each reducer copies the incoming Async into exactly one state field.
     */
    private object SepaNoticeReducer : Function2<CyveLioState, Async<Boolean>, CyveLioState> {
        override fun invoke(state: CyveLioState, req: Async<Boolean>) =
            state.copy(sepaNotice = req)
    }

    private object SepaMandateReducer : Function2<CyveLioState, Async<Boolean>, CyveLioState> {
        override fun invoke(state: CyveLioState, req: Async<Boolean>) =
            state.copy(sepaMandateRequired = req)
    }

    private object AllContractsReducer : Function2<CyveLioState, Async<Boolean>, CyveLioState> {
        override fun invoke(state: CyveLioState, req: Async<Boolean>) =
            state.copy(allContracts = req)
    }

    /**
     * This reducer also receives the Completable.error built for validation failures, so a Fail
     * here may carry a ValidationException.
     */
    private object ChangeReducer : Function2<CyveLioState, Async<Unit>, CyveLioState> {
        override fun invoke(state: CyveLioState, req: Async<Unit>) =
            state.copy(change = req)
    }
}
