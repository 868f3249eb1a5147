package contract

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.contact.ContactsActivity
import de.miritra.brarator.contract.detail.ContractDetailActivity
import de.miritra.brarator.enquiry.category.EnquiryCategoriesActivity
import de.miritra.brarator.contract.select.ContractSelectActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.selfservice.SelfServiceActivity
import contract.select.ContractSelectTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import java.util.UUID

/** C1: the contract selection for each target, with several contracts and with a sole one. */
@RunWith(RobolectricTestRunner::class)
class ContractSelectTest : AppTest() {

    private val flat = "b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee"
    private val parking = "3270ab04-77e7-5477-a5bd-afd7adb6b0c4"

    private fun tab(main: Activity, item: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = item
    }

    private fun openSelect(main: MainActivity, target: ContractSelectTarget) =
        launch(ContractSelectActivity::class.java, Intent(main, ContractSelectActivity::class.java)
            .putExtras(ContractSelectActivity.buildBundle(target)))

    private fun Activity.contractId() = intent.getSerializableExtra("contractId") as UUID

    /** The rows of the selection list (it lays out only those that fit: scrolled to one by one). */
    private fun rows(screen: View): Sequence<View> {
        val list = screen.findViewById<RecyclerView>(R.id.select_list)
        waitUntil("the contracts", seen = { screen.texts() }) { (list.adapter?.itemCount ?: 0) > 0 }
        return list.rows()
    }

    private fun tapRow(screen: View, text: String) = rows(screen).first { text in it.texts() }.tapText(text)

    @Test
    fun severalContractsAreListedByTypeAndTheTappedOneOpensEachTarget() {
        // Four flats: the group shows three and a row for all of them.
        for (n in 2..4) server.store().put("contracts", LinkedHashMap(server.store().get("contracts", flat)).apply {
            put("id", UUID.nameUUIDFromBytes(byteArrayOf(n.toByte())).toString())
            put("number", "1001-0203-0$n")
            put("position", 10 + n)
        })
        val main = loginAsMember() as MainActivity
        tab(main, R.id.navigation_living)
        waitUntil("the living header") { main.findViewById<View>(R.id.add_button)?.isShown == true }
        main.tap(R.id.add_button)
        val select = nextActivity("contract selection").window.decorView
        val shown = rows(select).flatMap { it.texts() }.toList()
        for (text in listOf("Wohnungen", "Wohnung - 1001-0203-03", "Stellplätze", "Stellplatz - 1001-0203-51", "Spareinlagen (Inhaber)")) {
            assertTrue("$text in $shown", text in shown)
        }
        assertTrue(shown.toString(), "Wohnung - 1001-0203-04" !in shown)
        tapRow(select, "Alle Wohnungen")
        val flats = nextActivity("the flats").window.decorView
        assertTrue(rows(flats).any { "Wohnung - 1001-0203-04" in it.texts() })
        tapRow(flats, "Wohnung - 1001-0203-01")
        val detail = nextActivity("contract detail")
        assertEquals(ContractDetailActivity::class.java, detail.javaClass)
        assertEquals(flat, detail.contractId().toString())

        // Contacts from More (of a main screen in front again) select among the contracts with contacts.
        val again = launch(MainActivity::class.java)
        again.tapMoreEntry(again.getString(R.string.title_contact))
        val contactSelect = nextActivity("the contracts with contacts")
        contactSelect.waitForText("Stellplatz - 1001-0203-51")
        contactSelect.window.decorView.tapText("Stellplatz - 1001-0203-51")
        val contacts = nextActivity("contacts")
        assertEquals(ContactsActivity::class.java, contacts.javaClass)
        assertEquals(parking, contacts.contractId().toString())

        // Enquiries: the savings contract's type takes none.
        val enquiry = openSelect(main, ContractSelectTarget.ENQUIRY)
        val offered = rows(enquiry.window.decorView).flatMap { it.texts() }.toList()
        assertTrue(offered.toString(), "Stellplatz - 1001-0203-51" in offered && "Spareinlage - S-200417" !in offered)
        tapRow(enquiry.window.decorView, "Stellplatz - 1001-0203-51")
        val categories = nextActivity("enquiry categories")
        assertEquals(EnquiryCategoriesActivity::class.java, categories.javaClass)
        assertEquals(parking, categories.contractId().toString())
    }

    @Test
    fun aSoleContractIsTakenAtOnce() {
        server.store().put("contracts", LinkedHashMap(server.store().get("contracts", parking)).apply {
            put("damageReportUrl", "https://schaden.example.org/melden")
        })
        // Only the flat keeps its contacts (put back at the end: the server serves the whole class).
        val parkingContacts = server.store().all("contactRelationships").filter { it["contractId"] == parking }
        parkingContacts.forEach { server.store().remove("contactRelationships", it["id"] as String) }
        installBrowser()
        try {
            val main = loginAsMember() as MainActivity

            // Only the flat has certificates and forms: self service opens for it, the selection closes.
            tab(main, R.id.navigation_living)
            waitUntil("the living header") { main.findViewById<View>(R.id.refresh_button)?.isShown == true }
            main.tap(R.id.refresh_button)
            val select = nextActivity("self service selection")
            val selfService = nextActivity("self service")
            assertEquals(SelfServiceActivity::class.java, selfService.javaClass)
            assertEquals(flat, selfService.contractId().toString())
            assertTrue(select.isFinishing)
            // Up from there (the screen the app names as parent) lists the sole contract instead of taking it at once.
            val back = launch(ContractSelectActivity::class.java, (selfService as SelfServiceActivity).supportParentActivityIntent)
            back.waitForText("Wohnung - 1001-0203-01")
            assertNoScreenStarted()

            // A damage report leaves the app for the contract's page once confirmed.
            val cancelled = openSelect(main, ContractSelectTarget.DAMAGE_REPORT)
            waitUntil("the exit question") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
            waitUntil("the selection closed") { cancelled.isFinishing }
            assertNoScreenStarted()
            val damage = openSelect(main, ContractSelectTarget.DAMAGE_REPORT)
            waitUntil("the exit question") { ShadowDialog.getLatestDialog()?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            val page = nextIntent("the damage report page")
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("https://schaden.example.org/melden", page.dataString)
            assertTrue(damage.isFinishing)

            // With one contract with contacts, Kontakte in More (of a main screen in front again) opens its contacts at once.
            val again = launch(MainActivity::class.java)
            again.tapMoreEntry(again.getString(R.string.title_contact))
            val contactSelect = nextActivity("the contact selection")
            val contacts = nextActivity("the contacts")
            assertEquals(ContactsActivity::class.java, contacts.javaClass)
            assertTrue(contactSelect.isFinishing)
            contacts.waitForText("Jens Kowalski")
        } finally {
            parkingContacts.forEach { server.store().put("contactRelationships", LinkedHashMap(it)) }
        }
    }
}
