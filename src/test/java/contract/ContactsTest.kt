package contract

import android.content.Intent
import android.widget.ListView
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.miritra.brarator.contact.ContactsActivity
import de.miritra.brarator.enquiry.category.EnquiryCategoriesActivity
import de.miritra.brarator.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** C3: the contacts of a contract, and each entry of a contact's action sheet starting its intent. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // all rows of the lists on one screen
class ContactsTest : AppTest() {

    @Test
    fun contactsOfAContractAndTheirActionSheet() {
        server.store().put("contacts", LinkedHashMap(server.store().get("contacts", "10b8ec7c-7b0d-596f-b040-44b7e91ab4bf")).apply {
            put("website", "https://www.example.org/vermietung")
        })
        // A browser for the website's custom tab.
        installBrowser()

        val main = loginAsMember() as MainActivity
        main.tapMoreEntry(main.getString(R.string.title_contact))
        val select = nextActivity("the contracts with contacts")
        select.waitForText("Wohnung - 1001-0203-01")
        select.window.decorView.tapText("Wohnung - 1001-0203-01")
        val contacts = nextActivity("contacts")
        assertEquals(ContactsActivity::class.java, contacts.javaClass)
        contacts.waitForText("Jens Kowalski")
        contacts.waitForText("Sabine Albrecht")
        val shown = contacts.texts()
        for (text in listOf("Lindenstraße 12", "Hausmeister", "Kundenbetreuung", "Telefon geschäftlich: 030 1234567", "Mobil: 0170 1234567",
                "Fax: 030 7654322", "vermietung@example.org", "Webseite: https://www.example.org/vermietung", "Sprechzeit Di 16-18 Uhr")) {
            assertTrue("$text in $shown", text in shown)
        }

        var offered = emptyList<String>()

        /** Opens the contact's sheet, taps its entry [label] and gives the intent that it started. */
        fun act(contact: String, label: String): Intent {
            contacts.window.decorView.tapText(contact)
            val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
            val entries = sheet.findViewById<android.view.ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0) as ListView
            val labels = (0 until entries.adapter.count).map { entries.adapter.getView(it, null, entries).texts().single() }
            offered = labels
            val position = labels.indexOf(label)
            assertTrue("$label in $labels", position >= 0)
            entries.performItemClick(null, position, position.toLong())
            assertTrue(!sheet.isShowing)
            return nextIntent("the intent of \"$label\"")
        }

        val map = act("Jens Kowalski", contacts.getString(R.string.action_navigate))
        assertEquals(Intent.ACTION_VIEW, map.action)
        assertEquals("geo:0,0?q=Lindenstraße 10, 10405, Berlin", map.dataString) // the empty street lines left out
        val call = act("Jens Kowalski", "${contacts.getString(R.string.phone_mobil)}: ${contacts.getString(R.string.action_call, "0170 1234567")}")
        assertEquals(Intent.ACTION_DIAL, call.action)
        assertEquals("tel:0170 1234567", call.dataString)
        val mail = act("Jens Kowalski", contacts.getString(R.string.action_email))
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("hausmeister@example.org"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertTrue(offered.toString(), contacts.getString(R.string.action_write_enquiry) !in offered)
        val website = act("Sabine Albrecht", contacts.getString(R.string.contact_website_menu))
        assertEquals("https://www.example.org/vermietung", website.dataString)
        // Only an account manager offers an enquiry: it goes to the categories of this contract.
        val enquiry = act("Sabine Albrecht", contacts.getString(R.string.action_write_enquiry))
        assertEquals(EnquiryCategoriesActivity::class.java.name, enquiry.component!!.className)
        assertEquals("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee", enquiry.getSerializableExtra("contractId").toString())
    }
}
