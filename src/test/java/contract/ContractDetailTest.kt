package contract

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.bankingdetails.checkiban.CheckIbanActivity
import de.miritra.brarator.contract.detail.ContractDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import java.util.UUID

/** C2: the contract detail with its property groups, and each action opening its screen. */
@RunWith(RobolectricTestRunner::class)
class ContractDetailTest : AppTest() {

    private val savings = "d047bb4e-6e2a-5ee6-9603-d7b988146498"

    /** The texts of all rows of the screen's list, scrolled through row by row. */
    private fun Activity.allRows(): List<String> {
        val list = findViewById<RecyclerView>(R.id.contract_list)
        waitUntil("the contract's rows", seen = { texts() }) { (list.adapter?.itemCount ?: 0) > 1 }
        return list.rows().flatMap { it.texts() }.toList()
    }

    /** The row of the screen's list that shows [text]. */
    private fun Activity.rowWith(text: String): View {
        return findViewById<RecyclerView>(R.id.contract_list).rows().first { text in it.texts() }
    }

    @Test
    fun savingsContractShowsItsGroupsAndEachActionOpensItsScreen() {
        val main = loginAsMember()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_living
        waitUntil("the living header") { main.findViewById<View>(R.id.add_button)?.isShown == true }
        main.tap(R.id.add_button)
        val select = nextActivity("contract selection")
        select.waitForText("Spareinlage - S-200417")
        select.window.decorView.tapText("Spareinlage - S-200417")
        val detail = nextActivity("contract detail")
        assertEquals(ContractDetailActivity::class.java, detail.javaClass)

        val rows = detail.allRows()
        for (text in listOf("Sparvertrag", "Zinssatz", "1,25 %", "Sparrate", "50,00 €", detail.getString(R.string.actions))) {
            assertTrue("$text in $rows", text in rows)
        }
        // The bank statement (first: the screens opened below cover this one) is requested once confirmed.
        fun requestStatement() {
            detail.rowWith(detail.getString(R.string.title_request_bankstatement)).tapText(detail.getString(R.string.title_request_bankstatement))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        val statements = { server.store().all("documents").count { it["label"] == "Kontoauszug S-200417" } }
        // Refused while the server no longer offers it: its error shows.
        val offered = server.store().get("contractActions", savings)
        server.store().put("contractActions", LinkedHashMap(offered).apply { put("accountStatement", false) })
        requestStatement()
        detail.waitForText(detail.getString(R.string.error_server, 403))
        server.store().put("contractActions", offered)
        assertEquals(0, statements())
        // Then made by the server.
        requestStatement()
        waitUntil("the sent dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<android.widget.TextView>(android.R.id.message)
                ?.text?.toString() == detail.getString(R.string.request_bankstatement_sent_text)
        }
        assertEquals(1, statements())
        val actions = mapOf(
            R.string.title_change_saving_rate to "SavingsDepositChangeActivity",
            R.string.title_payment_termination to "PayoutRequestRequestActivity",
            R.string.title_account_activities to "AccountActivitiesActivity",
        )
        for ((label, screen) in actions) {
            detail.rowWith(detail.getString(label)).tapText(detail.getString(label))
            val opened = nextActivity(screen)
            assertEquals(screen, opened.javaClass.simpleName)
            val extras = opened.intent.extras!!
            assertTrue(extras.keySet().any { extras.get(it).toString().contains(savings) })
        }

    }

    @Test
    fun flatShowsItsAddressAndBankEditAndAMembershipItsTaxExemption() {
        val membership = "5a0c7e21-8f3b-4d6a-9c2e-1b4d6f8a0c31"
        server.store().put("contractTypes", linkedMapOf<String, Any>("id" to "f6cbb2ff-325e-4377-888e-afd4394328ee",
            "label" to "Mitgliedschaft", "title" to "Mitgliedschaften", "enquiries" to false))
        server.store().put("contracts", LinkedHashMap(server.store().get("contracts", savings)).apply {
            put("id", membership)
            put("number", "M-4711")
            put("contractTypeId", "f6cbb2ff-325e-4377-888e-afd4394328ee")
            put("properties", listOf(mapOf("id" to "c0ffee00-0000-4000-8000-000000000001", "label" to "Geschäftsanteile",
                "properties" to listOf(mapOf("id" to "shares", "label" to "Anteile", "value" to "3", "class" to "normal")))))
        })
        val main = loginAsMember()
        fun detail(id: String) = launch(ContractDetailActivity::class.java, Intent(main, ContractDetailActivity::class.java)
            .putExtras(ContractDetailActivity.buildExtras(UUID.fromString(id))))

        val member = detail(membership).allRows()
        for (text in listOf("Geschäftsanteile", "Anteile", "Freistellungsauftrag", "Betrag", "500,00 €", "Restbetrag", "300,00 €",
                "Nichtveranlagungsbescheinigung", "Es liegt keine Nichtveranlagungsbescheinigung vor.")) {
            assertTrue("$text in $member", text in member)
        }

        val flat = detail("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
        val rows = flat.allRows()
        for (text in listOf("Lindenstraße 12", "10405 Berlin", "Bankverbindung", "DE10100500006603024711", "Miete", "612,40 €")) {
            assertTrue("$text in $rows", text in rows)
        }
        flat.rowWith("Bankverbindung").findViewById<View>(R.id.action_edit).performClick()
        assertEquals(CheckIbanActivity::class.java, nextActivity("the IBAN check").javaClass)
    }
}
