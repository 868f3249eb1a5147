/*
 * Logs in, runs the IBAN check view model on a malformed IBAN and then a well-formed one, and
 * feeds the checked IBAN and its information into both the change screen's launch bundle and the
 * change view model's state, so the check must succeed before anything after it. The form screen
 * is read under an Arabic-digit locale to see the dates it shows. The change view model is then
 * submitted twice: first with a blank holder and a past date, then with valid values. After a
 * forced sync, the database must hold the new IBAN on three contracts.
 */
package cyvelio

import android.content.Intent
import android.widget.DatePicker
import android.widget.EditText
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.bankingdetails.change.CyveLioActivity
import de.miritra.brarator.bankingdetails.change.CyveLioFragment
import de.miritra.brarator.bankingdetails.checkiban.CheckIbanState
import de.miritra.brarator.bankingdetails.checkiban.CheckIbanViewModel
import de.miritra.brarator.bankingdetails.checkiban.IbanError
import de.miritra.brarator.bankingdetails.checkiban.IbanException
import de.miritra.brarator.persistence.database.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sync.SyncController
import testing.appSingleton
import testing.appViewModel
import testing.awaitState
import testing.count
import testing.logIn
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import support.AppTest

/**
 * V12, V13: an IBAN refused for its form, then checked by the server; the banking
 * details form refuses a blank holder and a past date, then the change for all contracts is held
 * by the server and synced.
 */
@RunWith(RobolectricTestRunner::class)
class BankingDetailsTest : AppTest() {
    companion object {
        /**
         * One id shared by the check state, the screen's bundle and the change state, so every
         * step works on the same object.
         */
        private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
    }

    @Test
    fun ibanIsCheckedThenBankingDetailsChangeForAllContracts() {
        logIn()
        // The state starts with no IBAN; each updateIban call supplies the value to check, and
        // awaitState waits for the outcome.
        val check = appViewModel(CheckIbanViewModel::class.java, CheckIbanState(flat, null))
        check.updateIban("DE12 3456")
        val refused = awaitState(check) { it.check is Fail }.check as Fail
        // Comparing a one-member set shows that the short value is refused for its pattern alone,
        // with no other error reported.
        assertEquals(setOf(IbanError.IBAN_INVALID_PATTERN), (refused.error as IbanException).errors)
        check.updateIban("DE02120300000000202051")
        // Calling the Async value returns its content, or null unless it is a Success; the awaited
        // predicate makes the !! hold.
        val checked = awaitState(check) { it.check is Success }.check()!!
        assertEquals("Maria Muster", checked.accountHolderName)

        // The form's start date is sent as it stands in the field: ASCII digits under a locale with digits of its own.
        val dates = underArabicDigits {
            val screen = launch(CyveLioActivity::class.java, Intent(app, CyveLioActivity::class.java)
                .putExtras(CyveLioActivity.createBundle(flat, checked.iban, checked.information, "Maria Muster")))
            val today = screen.findViewById<EditText>(R.id.date).text.toString()
            // DatePicker months count from zero, so month 0 is shown as 01; the listener is called
            // directly, with no dialog opened.
            screen.supportFragmentManager.fragments.filterIsInstance<CyveLioFragment>().single().onDateSet(DatePicker(screen), 2030, 0, 15)
            listOf(today, screen.findViewById<EditText>(R.id.date).text.toString())
        }
        // Today's date is formatted with Locale.US, so the field must hold ASCII digits although
        // it was read under ar-EG.
        assertEquals(listOf(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date()), "2030-01-15"), dates)

        val change = appViewModel(CyveLioViewModel::class.java, CyveLioState(flat, checked.iban, checked.information))
        // The submits wait until the mandate requirement has loaded.
        awaitState(change) { it.sepaMandateRequired is Success }
        // The last two arguments are the same in both submits, so only the holder and the date
        // decide the outcome.
        change.submit(" ", "2020-01-01", false, true)
        val issues = ((awaitState(change) { it.change is Fail }.change as Fail).error as ValidationException).issues
        assertEquals(setOf(ValidationIssue.ACCOUNT_HOLDER_MANDATORY, ValidationIssue.DATE_IN_PAST), issues)

        // Adding 86,400,000 ms, which is 24 hours, gives tomorrow; the default locale is the
        // restored one here, outside underArabicDigits.
        val tomorrow = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis() + 86_400_000))
        change.submit("Maria Muster", tomorrow, false, true)
        awaitState(change) { it.change is Success }
        // blockingAwait holds the test until the forced sync is done, so the count below reads the
        // synced rows.
        appSingleton<SyncController>("syncManagerImpl").synchronizeForced(false).blockingAwait()
        val db = appSingleton<AppDatabase>("appDatabase")
        assertEquals(3, db.count("SELECT COUNT(*) FROM contract WHERE properties LIKE ?", "%DE02120300000000202051%"))
    }
}
