/*
 * Walks through the savings screens as a user would, from login through taps, typing and dialogs,
 * and checks what the screens show and what the server store holds afterwards. The companion keeps
 * one snapshot of the seeded savings and contract, and @Before writes it back so each test starts
 * from the same data after another test has changed it. Helpers open the overview and the own
 * contract's detail, read RecyclerView rows by scrolling each into view, and pick dates in the
 * platform date picker. Several tests change a server limit between the sync and the submit to
 * force a refusal from the server.
 */
package savings

import android.app.Activity
import android.app.DatePickerDialog
import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.format.DateFormat
import android.view.View
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.util.DecimalInput
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.contract.detail.ContractDetailActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.savings.accountactivity.AccountActivitiesActivity
import de.miritra.brarator.savings.overview.SavingActivity
import de.miritra.brarator.savings.payoutrequest.confirm.PayoutRequestConfirmActivity
import de.miritra.brarator.savings.payoutrequest.list.PayoutRequestsActivity
import de.miritra.brarator.savings.payoutrequest.request.PayoutRequestRequestActivity
import de.miritra.brarator.savings.savingsdeposit.change.SavingsDepositChangeActivity
import de.miritra.brarator.savings.savingsdeposit.confirm.SavingsDepositConfirmActivity
import de.miritra.brarator.savings.taxexemption.confirm.TaxExemptionRequestConfirmActivity
import de.miritra.brarator.savings.taxexemption.datevalidation.TaxExemptionDateValidationActivity
import de.miritra.brarator.savings.taxexemption.request.TaxExemptionRequestActivity
import de.miritra.brarator.savings.taxinformation.TaxInformationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import support.AppTest
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * From the More tab's savings entry: V1 the overview with own and represented contracts,
 * V2 the tax information with its document download, V4-V5 the tax-exemption request with an end
 * year, confirmed and held by the server; from the own contract's detail: V7-V8 a payout request
 * confirmed, held and listed, V10 a savings-rate change confirmed and held, V11 account activities.
 */
@RunWith(RobolectricTestRunner::class)
class SavingsScreensTest : AppTest() {

    companion object {
        /**
         * The own savings contract's id, used to read and reset its server record and to match
         * requests to it.
         */
        private const val CONTRACT = "d047bb4e-6e2a-5ee6-9603-d7b988146498"

        /** The seeded savings and savings contract, kept before the first test changes them. */
        private val seed by lazy { server.store().single("savings") to server.store().get("contracts", CONTRACT) }
    }

    @Before
    fun freshSavings() {
        // Writing both records back undoes the limits and contract properties that earlier tests
        // changed.
        server.store().putSingle("savings", seed.first)
        server.store().put("contracts", seed.second)
    }

    /** Logs in and opens the savings overview as the user does: More tab, "Sparen". */
    private fun openSavings(): Activity {
        val main = loginAsMember()
        // Setting the selected item switches the tab as a tap would; the wait that follows makes
        // sure the savings entry has been drawn before it is tapped.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_more
        main.waitForText(R.string.title_saving)
        main.window.decorView.tapText(main.getString(R.string.title_saving))
        // Checking the class makes a wrong tap fail here rather than in a later step.
        return nextActivity("savings overview").also { assertEquals(SavingActivity::class.java, it.javaClass) }
    }

    /**
     * The first RecyclerView anywhere in the view tree is taken to be the screen's list.
     */
    private fun Activity.list(): RecyclerView = flatten(window.decorView).filterIsInstance<RecyclerView>().first()

    /** The list's rows, each scrolled into view in turn, as their texts. */
    private fun Activity.rows(): List<List<String>> = list().rows().map { it.texts() }.toList()

    private fun Activity.waitForRows(vararg wanted: String): List<String> {
        var seen = emptyList<String>()
        // The rows are read again on every poll because the list fills in after a sync; seen keeps
        // the last texts read so they can be returned.
        waitUntil("rows ${wanted.toList()}", seen = { seen }) { seen = rows().flatten(); wanted.all { it in seen } }
        return seen
    }

    private fun Activity.tapRow(text: String) {
        // The first row containing the text is chosen and the text is tapped inside that row.
        list().rows().first { text in it.texts() }.tapText(text)
    }

    /** The own savings contract's detail, opened from the overview. */
    private fun openSavingsContract(): Activity {
        val savings = openSavings()
        // The contract number appears only once the list has loaded, so the test waits for it
        // before tapping.
        savings.waitForRows("S-200417")
        savings.tapRow("S-200417")
        // The account-activities row belongs to the own contract's actions, so waiting for it
        // shows that the detail has loaded.
        return nextActivity("contract detail").also { it.waitForRows(it.getString(R.string.title_account_activities)) }
    }

    /** Picks a day [daysAhead] from today in the date picker the [field] opens. */
    private fun Activity.pickDate(field: Int, daysAhead: Int = 30): Date {
        tap(field)
        // The latest dialog is taken to be the picker that the tap opened.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The day is computed from today, so the form's date limits must accept a day that far
        // ahead; Calendar.MONTH can be passed on unchanged because the picker also counts months
        // from zero.
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, daysAhead) }
        picker.updateDate(day[Calendar.YEAR], day[Calendar.MONTH], day[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog closing marks the point at which the chosen date has been handed to the form.
        waitUntil("the date set") { !picker.isShowing }
        return day.time
    }

    /**
     * Formats a day as day.month.year, the form in which the server stores dates.
     */
    private fun german(day: Date) = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY).format(day)

    /** Waits for the success dialog and taps its OK. */
    private fun confirmSuccess() {
        // The dialog appears only after the server has answered, so the test polls for it.
        waitUntil("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun overviewShowsOwnThenRepresentedContractsAndOpensOne() {
        // The own contract's record is given another id, number and balance, marked as represented
        // and stored as a second contract.
        val represented = server.store().get("contracts", CONTRACT)
        represented["id"] = "5c0f8d2e-1b7a-4e3c-9f4d-2a6b8c0e1f37"
        represented["number"] = "S-300118"
        represented["balance"] = "1.200,00 €"
        represented["representation"] = true
        server.store().put("contracts", represented)
        // The savings summary also gets a balance for represented contracts, which the overview
        // shows under its own heading.
        server.store().putSingle("savings", seed.first + ("balanceRepresentative" to "1.200,00 €"))

        val savings = openSavings()
        val own = savings.getString(R.string.total_balance_own_contract)
        val authorized = savings.getString(R.string.total_balance_authorization)
        // Waiting for all six texts means both sections have loaded; the index checks then fix
        // their order: own heading, own contract, represented heading, represented contract.
        val rows = savings.waitForRows(own, "2.450,00 €", "S-200417", authorized, "1.200,00 €", "S-300118")
        assertTrue(rows.toString(), rows.indexOf(own) < rows.indexOf("S-200417"))
        assertTrue(rows.toString(), rows.indexOf("S-200417") < rows.indexOf(authorized))
        assertTrue(rows.toString(), rows.indexOf(authorized) < rows.indexOf("S-300118"))
        // The balance date line is built from a resource with the seeded date as its argument.
        assertTrue(rows.toString(), savings.getString(R.string.balance_date_to, "30.11.2026") in rows)

        savings.tapRow("S-200417")
        val detail = nextActivity("contract detail")
        assertEquals(ContractDetailActivity::class.java, detail.javaClass)
        detail.waitForRows(detail.getString(R.string.title_account_activities)) // the own contract's actions
    }

    @Test
    fun taxInformationShowsTheOrderAndDownloadsItsFormOnlyOnline() {
        // With this order type the request action downloads a form, whereas without it (see the
        // next test) the action opens the request form.
        server.store().putSingle("savings", seed.first + ("taxExemptionOrderType" to "DOCUMENT"))
        val savings = openSavings()
        savings.waitForRows(savings.getString(R.string.tax_information))
        savings.tapRow(savings.getString(R.string.tax_information))
        val information = nextActivity("tax information")
        assertEquals(TaxInformationActivity::class.java, information.javaClass)
        information.waitForText("500,00 €")
        assertTrue(information.texts().containsAll(listOf("01.01.2026", information.getString(R.string.tax_exemption_order_end_not_limited), "300,00 €")))

        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        // With no active network, the action shows the no-connection message instead of starting a
        // download.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        information.tap(R.id.action_exemption_order_request)
        information.waitForText(R.string.no_internet_connection)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // The capabilities are also given a Wi-Fi transport, so a check of the active network's
        // capabilities reports a connection as well.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        information.tap(R.id.action_exemption_order_request)
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitUntil("the download") { downloads.requestCount > 0 }
        // Request ids from 0 through requestCount are scanned and the last one found, the newest
        // request, is taken.
        val request = shadowOf((0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.last())
        // The download URL is fetched directly with the headers the app set on the request, so a
        // 200 PDF response shows that both are usable.
        val file = URL(request.uri.toString()).openConnection() as HttpURLConnection
        request.requestHeaders.forEach { file.setRequestProperty(it.first, it.second) }
        assertEquals(200, file.responseCode)
        assertEquals("application/pdf", file.contentType)
    }

    @Test
    fun taxExemptionRequestWithEndYearIsConfirmedAndHeldByTheServer() {
        val savings = openSavings()
        savings.waitForRows(savings.getString(R.string.tax_information))
        savings.tapRow(savings.getString(R.string.tax_information))
        val information = nextActivity("tax information")
        information.waitForText("500,00 €")
        information.tap(R.id.action_exemption_order_request)
        val form = nextActivity("tax-exemption request")
        assertEquals(TaxExemptionRequestActivity::class.java, form.javaClass)

        // Next with an empty amount shows the mandatory-field error before an amount is typed.
        form.tap(R.id.action_next) // no amount
        form.waitForText(R.string.error_mandatory_field)
        form.type(R.id.amount_value, "8")

        // Tapping the end field opens a separate validity screen.
        form.tap(R.id.end)
        val validity = nextActivity("validity")
        assertEquals(TaxExemptionDateValidationActivity::class.java, validity.javaClass)
        validity.tap(R.id.end_year_button)
        val endYear = Calendar.getInstance()[Calendar.YEAR] + 1
        val years = validity.findViewById<Spinner>(R.id.end_year_spinner)
        // selectedView stays null until the spinner has drawn an item, so the selection waits for
        // that.
        waitUntil("the years shown") { years.selectedView != null }
        // Position 1 is expected to hold next year, which the wait below checks by its text.
        years.setSelection(1)
        waitUntil("the year chosen") { endYear.toString() in years.texts() }
        validity.tap(R.id.confirm_button)

        val withEnd = nextActivity("request with end year")
        val endOfYear = Calendar.getInstance().apply { clear(); set(endYear, Calendar.DECEMBER, 31) }.time
        // The Next button's label carries the chosen end, the last day of that year, in the
        // device's date format.
        withEnd.waitForText("${withEnd.getString(R.string.request_exemption_order_next_button_title)} ${DateFormat.getDateFormat(withEnd).format(endOfYear)}")
        withEnd.tap(R.id.action_next)

        val confirm = nextActivity("confirmation")
        assertEquals(TaxExemptionRequestConfirmActivity::class.java, confirm.javaClass)
        confirm.waitForText(confirm.getString(R.string.single_tax_exemption_order))
        server.store().putSingle("savings", seed.first + ("taxExemptionOrderSingleAmountMax" to 500L)) // lowered since the sync
        confirm.tap(R.id.submit_button)
        // The app still holds the limit it synced, so this refusal comes from the server; the
        // screen stays open, and the retry after the seed is restored goes through.
        confirm.waitForText(R.string.error_invalid_input)
        server.store().putSingle("savings", seed.first)
        confirm.tap(R.id.submit_button)
        waitUntil("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val held = server.store().single("savings")
        // The server holds the amount and the dates as German-formatted strings, with today as the
        // begin and the last day of the chosen year as the end.
        assertEquals("8,00 €", held["taxExemptionOrderAmount"])
        assertEquals("31.12.$endYear", held["taxExemptionOrderEnd"])
        assertEquals(german(Date()), held["taxExemptionOrderBegin"])
        assertEquals(true, held["exemptionOrderSingle"])

        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // OK on the success dialog returns to the main screen.
        assertEquals(MainActivity::class.java, nextActivity("main screen").javaClass)
    }

    @Test
    fun payoutRequestIsConfirmedHeldByTheServerAndListed() {
        val detail = openSavingsContract()
        detail.tapRow(detail.getString(R.string.title_payment_termination))
        val form = nextActivity("payout request")
        assertEquals(PayoutRequestRequestActivity::class.java, form.javaClass)
        // The form shows the amount of the last payout request before anything is entered.
        form.waitForText("2.000,00 €") // the last request
        form.tap(R.id.action_next) // nothing filled in
        // Both fields must show the mandatory error, so the count of that text is polled until it
        // reaches two.
        waitUntil("amount and date refused", seen = { form.texts() }) { form.texts().count { it == form.getString(R.string.error_mandatory_field) } == 2 }
        form.type(R.id.amount_value, "15")
        val day = form.pickDate(R.id.date_value)
        form.tap(R.id.action_next)

        val confirm = nextActivity("payout confirmation")
        assertEquals(PayoutRequestConfirmActivity::class.java, confirm.javaClass)
        confirm.waitForText(DateFormat.getDateFormat(confirm).format(day))
        confirm.tap(R.id.action_send_termination)
        // Sending is asynchronous; the request is found by its amount as the server formats it.
        waitUntil("the server holds it") { server.store().all("payoutRequests").any { it["payoutAmount"] == "15,00 €" } }
        val held = server.store().all("payoutRequests").single { it["payoutAmount"] == "15,00 €" }
        // The contract and begin date must match the own contract and the picked day.
        assertEquals(listOf(CONTRACT, german(day)), listOf(held["contractId"], held["begin"]))
        confirmSuccess()
        // OK on the success dialog returns to the contract detail.
        assertEquals(ContractDetailActivity::class.java, nextActivity("contract detail").javaClass)

        // The next savings overview syncs: the request is the last one, and the list holds both.
        val again = launch(SavingActivity::class.java)
        again.waitForRows("S-200417")
        again.tapRow("S-200417")
        val detailAgain = nextActivity("contract detail")
        detailAgain.waitForRows(detailAgain.getString(R.string.title_payment_termination))
        detailAgain.tapRow(detailAgain.getString(R.string.title_payment_termination))
        val formAgain = nextActivity("payout request")
        formAgain.waitForText("15,00 €")
        // lastMore opens the full list of requests.
        formAgain.tap(R.id.lastMore)
        val list = nextActivity("payout requests")
        assertEquals(PayoutRequestsActivity::class.java, list.javaClass)
        // The list holds the new request along with the seeded ones.
        list.waitForRows("15,00 €", "2.000,00 €", "200,00 €")
    }

    @Test
    fun savingsRateChangeIsConfirmedAndHeldByTheServer() {
        val detail = openSavingsContract()
        detail.tapRow(detail.getString(R.string.title_change_saving_rate))
        val form = nextActivity("savings rate change")
        assertEquals(SavingsDepositChangeActivity::class.java, form.javaClass)
        form.waitForText("50,00 €") // the current rate
        form.type(R.id.amount_value, "6")
        form.tap(R.id.action_next)
        // The error names the maximum, formatted by DecimalInput as the form shows amounts, and it
        // appears together with the missing-date error.
        form.waitForText(form.getString(R.string.error_amount_too_large, DecimalInput.formatAmount(500)))
        form.waitForText(R.string.error_mandatory_field) // no date
        form.type(R.id.amount_value, "4")
        val day = form.pickDate(R.id.date_value)
        form.tap(R.id.action_next)

        val confirm = nextActivity("savings rate confirmation")
        assertEquals(SavingsDepositConfirmActivity::class.java, confirm.javaClass)
        confirm.waitForText("50,00 €")
        val actions = server.store().get("contractActions", CONTRACT)
        server.store().put("contractActions", actions + ("changeSavingsDepositAmountMax" to 300L)) // lowered since the sync
        confirm.tap(R.id.action_save_rate)
        // The server refuses what the app accepted and the invalid-input error appears; the seeded
        // actions are then restored, so the retry succeeds.
        confirm.waitForText(R.string.error_invalid_input)
        server.store().put("contractActions", actions)
        confirm.tap(R.id.action_save_rate)
        confirmSuccess()
        // The change is checked in the contract's nested properties: the group with this id must
        // hold an entry giving the new rate from the picked day.
        @Suppress("UNCHECKED_CAST")
        val group = (server.store().get("contracts", CONTRACT)["properties"] as List<Map<String, Any?>>)
            .single { it["id"] == "f999147e-45c6-4cec-8a3c-f2d781051e3b" }
        @Suppress("UNCHECKED_CAST")
        assertTrue(group.toString(), (group["properties"] as List<Map<String, Any?>>).any { it["value"] == "4,00 € ab ${german(day)}" })
        // OK on the success dialog returns to the contract detail.
        assertEquals(ContractDetailActivity::class.java, nextActivity("contract detail").javaClass)
    }

    @Test
    fun accountActivitiesOfTheContract() {
        val detail = openSavingsContract()
        detail.tapRow(detail.getString(R.string.title_account_activities))
        val activities = nextActivity("account activities")
        assertEquals(AccountActivitiesActivity::class.java, activities.javaClass)
        // Waiting for these deposit, payout and date texts means the activities have loaded.
        val rows = activities.waitForRows("Einzahlung", "01.10.2026", "01.11.2026", "Auszahlung", "-200,00 €", "15.11.2026")
        // The first four texts form the header that comes before the activities.
        assertEquals(rows.toString(), listOf("Sparvertrag", "Guthaben", "2.450,00 €", activities.getString(R.string.title_account_activities)), rows.take(4))
        // Two deposits of the same amount are listed, and each one is counted.
        assertEquals(rows.toString(), 2, rows.count { it == "50,00 €" })
    }
}
