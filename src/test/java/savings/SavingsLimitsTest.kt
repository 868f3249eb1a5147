/*
 * Runs the validation of three form view models against limits that came with the login sync,
 * without opening any screen. Each check builds a fresh view model, calls one validating method
 * and waits until its validate Async settles on Success or Fail. The tests then read either the
 * validated data or the set of issues held by the failure's exception. Issues are compared as
 * sets, so every problem found in one input must be reported together.
 */
package savings

import app.contract.dao.ContractRepository
import app.taxexemption.TaxExemptionIssue
import app.taxexemption.TaxExemptionRequestState
import app.taxexemption.TaxExemptionRequestViewModel
import app.taxexemption.TaxExemptionValidationException
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.Success
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import savings.payout.PayoutIssue
import savings.payout.PayoutRequestException
import savings.payout.PayoutRequestRequestState
import savings.payout.PayoutRequestViewModel
import savingsdeposit.change.ChangeIssue
import savingsdeposit.change.ChangeValidationException
import savingsdeposit.change.ChangeSavingsDepositViewModel
import savingsdeposit.change.SavingsDepositChangeState
import testing.appSingleton
import testing.appViewModel
import testing.awaitState
import testing.logIn
import java.util.Calendar
import java.util.Date
import java.util.UUID
import support.AppTest

/**
 * V3, V6, V8, V9: the limits the synced savings data and contract actions set on the
 * tax-exemption, payout and savings-rate forms (seed: single up to 1000, married up to 2000, begin
 * 2026-2030; payout 50-2000, savings rate 10-500, dates 2026-2030).
 */
@RunWith(RobolectricTestRunner::class)
class SavingsLimitsTest : AppTest() {
    companion object {
        private val savings = UUID.fromString("d047bb4e-6e2a-5ee6-9603-d7b988146498")
    }

    @Before
    fun logInFirst() {
        logIn()
    }

    /**
     * Calendar months count from zero, hence month - 1; clear() first removes the current date and
     * time, so only the given day remains.
     */
    private fun day(year: Int, month: Int, day: Int): Date =
        Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.time

    /** The outcome of one check on a fresh view model. */
    private fun <S : MavericksState, VM : MavericksViewModel<S>> outcome(viewModel: VM, result: (S) -> Async<*>, check: VM.() -> Unit): Async<*> {
        // The check runs before the wait so that awaitState sees the state it produces; the result
        // is then read again from that settled state.
        viewModel.check()
        return result(awaitState(viewModel) { result(it) is Success || result(it) is Fail })
    }

    private fun taxExemption(single: Boolean?, amount: Int?, start: Date?, end: Date?) =
        outcome(appViewModel(TaxExemptionRequestViewModel::class.java, TaxExemptionRequestState()), { it.validate }) { validateRequest(single, amount, start, end) }

    @Test
    fun taxExemptionLimitsDependOnSingleOrMarriedBeginAndEnd() {
        // An amount of 1500 passes for a married request (single = false) but is too large for a
        // single one, so the limit depends on that flag; invoking the Async yields its data.
        assertEquals(false, (taxExemption(false, 1500, day(2027, 1, 1), null)() as app.taxexemption.TaxExemptionRequestData).single)
        assertEquals(setOf(TaxExemptionIssue.AMOUNT_TOO_LARGE),
            ((taxExemption(true, 1500, day(2027, 1, 1), null) as Fail).error as TaxExemptionValidationException).issues)
        // Three faults in one input (no amount, a start before the allowed range and an end after
        // it) all appear in one set.
        assertEquals(setOf(TaxExemptionIssue.AMOUNT_MANDATORY, TaxExemptionIssue.START_DATE_TOO_EARLY, TaxExemptionIssue.END_DATE_TOO_LATE),
            ((taxExemption(true, null, day(2025, 6, 1), day(2031, 12, 31)) as Fail).error as TaxExemptionValidationException).issues)
    }

    @Test
    fun payoutOutsideItsLimitsIsRefusedAndWithinThemReachesTheServer() {
        fun payout(amount: Int?, date: Date?) =
            outcome(appViewModel(PayoutRequestViewModel::class.java, PayoutRequestRequestState(savings)), { it.validate }) { requestPayout(amount, date) }

        // Both the too-small amount and the too-late date are reported together.
        assertEquals(setOf(PayoutIssue.AMOUNT_TOO_SMALL, PayoutIssue.DATE_TOO_LATE),
            ((payout(10, day(2031, 1, 1)) as Fail).error as PayoutRequestException).issues)
        val valid = payout(100, day(2027, 3, 1))()!! as savings.payout.PayoutRequestRequestData
        // The validated data are sent through the repository itself; two requests in the server
        // store afterwards means one was already there from the seed.
        appSingleton<ContractRepository>("contractRepository").requestPayout(valid.contractId, valid.date, valid.amount).blockingAwait()
        assertEquals(2, server.store().all("payoutRequests").size)
    }

    @Test
    fun savingsRateOutsideItsLimitsIsRefused() {
        // An amount of 600 exceeds the savings-rate maximum, and the missing date is reported
        // alongside it.
        val refused = outcome(appViewModel(ChangeSavingsDepositViewModel::class.java, SavingsDepositChangeState(savings)), { it.validate }) { submitChange(600, null) }
        assertEquals(setOf(ChangeIssue.AMOUNT_TOO_LARGE, ChangeIssue.DATE_MANDATORY), ((refused as Fail).error as ChangeValidationException).issues)
    }
}
