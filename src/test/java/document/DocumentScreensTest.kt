/*
 * Drives the document screens from the main activity: the living tab's category list with its
 * header buttons, the category screen reached through a row's show-all button, and the search
 * screen. Documents are added on the test server by copying an existing record. Screens are
 * checked through the texts of their rows and the intents they start. Only visible rows are bound,
 * so row texts are gathered by scrolling through the list, and each check waits for loading to
 * finish before it asserts.
 */
package document

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import app.ui.BaseListFragment
import brarator.living.LivingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import contract.select.ContractSelectTarget
import de.miritra.brarator.contract.select.ContractSelectActivity
import de.miritra.brarator.document.category.DocumentCategoryActivity
import de.miritra.brarator.document.search.DocumentSearchActivity
import de.miritra.brarator.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

/** C4 the living tab, C5 a document category, C6 the document search, each from the main screen. */
@RunWith(RobolectricTestRunner::class)
class DocumentScreensTest : AppTest() {

    /**
     * The copy keeps the first document's other fields. contractId null and empty properties tie
     * it to no contract, and a null category leaves it without a category.
     */
    private fun addDocument(id: String, label: String, category: String?, date: String) =
        server.store().put("documents", LinkedHashMap(server.store().all("documents").first()).apply {
            put("id", id); put("label", label); put("category", category); put("date", date)
            put("contractId", null); put("properties", emptyList<Any>())
        })

    /**
     * Switches to the living tab and waits until its adapter holds more than two items, so that
     * the documents have loaded.
     */
    private fun openLiving(): Pair<MainActivity, LivingFragment> {
        val main = loginAsMember() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_living
        var living: LivingFragment? = null
        waitUntil("the living tab") {
            living = main.supportFragmentManager.fragments.filterIsInstance<LivingFragment>().singleOrNull()
            (living?.adapter?.itemCount ?: 0) > 2
        }
        return main to living!!
    }

    /** The texts of all rows of the list, scrolled to one by one (only visible rows are bound). */
    private fun BaseListFragment<*, *>.rows(): List<String> = recyclerView.rows().flatMap { it.texts() }.toList()

    @Test
    fun livingTabShowsDocumentsByCategoryOpensItsHeaderScreensAndRefreshBringsNewDocuments() {
        val (main, living) = openLiving()
        val rows = living.rows()
        for (text in listOf("Meine Verträge", "Abrechnungen", "Betriebskostenabrechnung 2025", "Informationen", "Mitgliederzeitung Herbst 2026")) {
            assertTrue("$text in $rows", text in rows)
        }
        // The document row must fall between its category's header and the next category, so it is
        // listed under Abrechnungen.
        assertTrue(rows.indexOf("Betriebskostenabrechnung 2025") in rows.indexOf("Abrechnungen")..rows.indexOf("Informationen"))

        // The header is at position 0. Scrolling there first gets its view holder bound before it
        // is looked up.
        living.recyclerView.scrollToPosition(0)
        waitUntil("the header") { living.recyclerView.findViewHolderForAdapterPosition(0) != null }
        val header = living.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The add button must open contract selection with target CONTRACT, and the refresh button
        // with target SELF_SERVICE.
        for ((button, target) in listOf(R.id.add_button to ContractSelectTarget.CONTRACT, R.id.refresh_button to ContractSelectTarget.SELF_SERVICE)) {
            header.findViewById<android.view.View>(button).performClick()
            val intent = nextIntent()
            assertEquals(ContractSelectActivity::class.java.name, intent.component!!.className)
            assertEquals(target, intent.getSerializableExtra("target"))
        }
        header.findViewById<android.view.View>(R.id.action_search).performClick()
        assertEquals(DocumentSearchActivity::class.java.name, nextIntent().component!!.className)

        // A document without a category is added on the server after the tab has loaded.
        addDocument("7e1d2c3b-4a59-4f68-8d7e-6c5b4a392817", "Hausordnung 2027", null, "2026-12-01T08:00:00.000Z")
        // The menu refresh must bring the new document into the open list without reopening the
        // screen.
        shadowOf(main).clickMenuItem(R.id.action_refresh)
        waitUntil("the new document after refresh", seen = { living.rows() }) { "Hausordnung 2027" in living.rows() }
        // The document without a category must appear under the default category's name.
        assertTrue(main.getString(R.string.default_document_category) in living.rows())
    }

    @Test
    fun refreshOfADeactivatedClientSaysSo() {
        val (main, _) = openLiving()
        // From now on the server reports the client as deactivated, so the refresh must show that
        // message.
        server.setClientDeactivated(true)
        shadowOf(main).clickMenuItem(R.id.action_refresh)
        main.waitForText(R.string.error_client_deactivated)
    }

    @Test
    fun categoryListShowsAllDocumentsOfTheCategoryOnly() {
        // Three more Abrechnungen documents are added, so the list must offer the "show all"
        // button for that category.
        for (i in 1..3) {
            addDocument("0c1d2e3f-4a5b-4c6d-8e7f-80919293a4b$i", "Heizkostenabrechnung 202$i", "Abrechnungen", "2024-0$i-15T08:00:00.000Z")
        }
        // A document without a category, which must not show up on the Abrechnungen screen.
        addDocument("0c1d2e3f-4a5b-4c6d-8e7f-80919293a4c0", "Wohnungsübergabeprotokoll", null, "2026-02-01T08:00:00.000Z")
        val (main, living) = openLiving()
        waitUntil("the fourth document's \"all\" button") { main.getString(R.string.action_show_all) in living.rows() }
        living.recyclerView.scrollToPosition(1) // the first category, Abrechnungen
        waitUntil("the category row") { living.recyclerView.findViewHolderForAdapterPosition(1) != null }
        living.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.tapText(main.getString(R.string.action_show_all))
        val category = nextActivity("the category") as DocumentCategoryActivity
        val list = category.supportFragmentManager.fragments.filterIsInstance<BaseListFragment<*, *>>().single()
        // Four documents: the three added ones plus Betriebskostenabrechnung 2025.
        waitUntil("the category's documents") { list.adapter.itemCount == 4 }
        val rows = list.rows()
        assertEquals("Abrechnungen", category.title)
        assertTrue(rows.toString(), listOf("Betriebskostenabrechnung 2025", "Heizkostenabrechnung 2021", "Heizkostenabrechnung 2023").all { it in rows })
        // The document of another category and the one without a category must both be left out.
        assertFalse("Mitgliederzeitung Herbst 2026" in rows || "Wohnungsübergabeprotokoll" in rows)
    }

    @Test
    fun searchFindsDocumentsByLabelAndContractNumber() {
        val (_, living) = openLiving()
        living.recyclerView.scrollToPosition(0)
        waitUntil("the header") { living.recyclerView.findViewHolderForAdapterPosition(0) != null }
        living.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.action_search).performClick()
        val search = nextActivity("the search") as DocumentSearchActivity
        val item = search.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search)
        // The SearchView is taken from the action view after the search item has been expanded.
        item.expandActionView()
        val field = item.actionView as SearchView
        val list = search.supportFragmentManager.fragments.filterIsInstance<BaseListFragment<*, *>>().single()

        // Sets the query without submitting it, waits until the expected title is shown, then
        // returns all rows of the list.
        fun found(query: String, shown: String): List<String> {
            field.setQuery(query, false)
            search.waitForText(shown)
            return list.rows()
        }
        val byLabel = found("zeitung", "Mitgliederzeitung Herbst 2026")
        assertFalse("Betriebskostenabrechnung 2025" in byLabel)
        // A contract number must find the documents of that contract, whose labels don't contain
        // it.
        val byContract = found("0203-01", "Betriebskostenabrechnung 2025")
        assertFalse("Mitgliederzeitung Herbst 2026" in byContract)
        // A query that matches nothing must show the no-results text.
        field.setQuery("Kündigung", false)
        search.waitForText(R.string.no_search_results)
    }
}
