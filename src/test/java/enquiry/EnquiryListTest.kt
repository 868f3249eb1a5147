/*
 * Walks a logged-in member's enquiries tab and its search screen. openEnquiries selects the tab
 * and returns a lookup instead of a fragment, because the screen may replace its fragments.
 * rowViews binds every adapter position on a new holder, so rows off screen are checked too, and
 * match compares them in order. queue inserts an unsent enquiry into the app's database and
 * syncEnquiries starts the enquiry sync that uploads it; the rows, the snackbar and the server
 * store are checked afterwards.
 */
package enquiry

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.enquiry.CreateEnquiry
import app.enquiry.CreateEnquiryRepository
import app.enquiry.search.EnquirySearchFragment
import app.sync3.UploadState
import app.ui.BaseListFragment
import androidx.fragment.app.FragmentActivity
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.enquiry.detail.EnquiryDetailActivity
import de.miritra.brarator.enquiry.search.EnquirySearchActivity
import de.miritra.brarator.main.MainActivity
import enquiry.list.EnquiriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import sync.SyncController
import testing.appSingleton
import java.util.Date
import java.util.UUID
import kotlin.concurrent.thread

/** E1 the enquiries tab (status groups, unsent ones, the sent snackbar, a tap) and E2 the search. */
@RunWith(RobolectricTestRunner::class)
class EnquiryListTest : AppTest() {
    private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
    private val general = UUID.fromString("74ffb706-5ced-596c-b9be-88903d7f90b8")

    /** Opens the enquiries tab; the screen may set its fragments up anew, so the list is looked up each time. */
    private fun openEnquiries(main: MainActivity): () -> EnquiriesFragment {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_enquiries
        // single() picks the fragment that has a view. It throws while none or several have one,
        // and the runCatching in the wait turns that into false.
        val list = { main.supportFragmentManager.fragments.filterIsInstance<EnquiriesFragment>().single { it.view != null } }
        waitUntil("the enquiries tab") { runCatching { "Heizkörper bleibt kalt" in list().requireView().texts() }.getOrDefault(false) }
        return list
    }

    /** Each row as the list's adapter draws it (headers and enquiries), on a holder bound for the test. */
    private fun BaseListFragment<*, *>.rowViews(): List<View> {
        @Suppress("UNCHECKED_CAST")
        val rows = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates one holder per position for that position's view type, so header rows and
        // enquiry rows each get their own layout.
        return (0 until rows.itemCount).map { position ->
            rows.createViewHolder(recyclerView, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
        }
    }

    /**
     * Joins each row's texts with spaces, so match can find an expected text as a substring of the
     * row.
     */
    private fun BaseListFragment<*, *>.rows(): List<String> = rowViews().map { it.texts().joinToString(" ") }

    /** Taps the row showing [text]. */
    private fun BaseListFragment<*, *>.tapRow(text: String) = rowViews().first { row -> row.texts().any { text in it } }.performClick()

    /** Row by row, each row shows the expected text. */
    private fun List<String>.match(vararg expected: String) = size == expected.size && zip(expected).all { (row, text) -> text in row }

    /** Queues an enquiry as the form does while offline (the database is not for the main thread). */
    private fun queue(subject: String, type: UUID? = null) = thread {
        // UploadState.NEW is an enquiry that was never uploaded; the first test shows it under the
        // unsent label until a sync sends it.
        appSingleton<CreateEnquiryRepository>("createEnquiryDao")
            .insertAll(listOf(CreateEnquiry(UUID.randomUUID(), subject, "Bitte melden.", general, type, null, null, emptyList(), Date(), flat, UploadState.NEW)))
    }.join()

    private fun syncEnquiries() {
        // onErrorComplete drops a failed sync, so a refused enquiry raises no error here. The
        // outcome shows only in the list, the snackbar and the store.
        appSingleton<SyncController>("syncManagerImpl").synchronizeWithScope(SyncController.SyncScope.ENQUIRIES).onErrorComplete().subscribe()
    }

    @Test
    fun listGroupsByStatusShowsUnsentReportsTheSentOneAndOpensTheDetail() {
        val main = loginAsMember() as MainActivity
        val list = openEnquiries(main)
        val unsent = main.getString(R.string.enquiry_state_unsent)

        queue("Klingel defekt")
        // Unsent enquiries come first under their label, ahead of the status groups; here that
        // gives four rows: the label, Klingel defekt, In Bearbeitung and Heizkörper bleibt kalt.
        waitUntil("the queued enquiry", seen = { list().rows() }) { list().rows().match(unsent, "Klingel defekt", "In Bearbeitung", "Heizkörper bleibt kalt") }

        syncEnquiries()
        main.waitForText(R.string.success_enquiry_sent)
        // After upload the enquiry moves under its server status, Eingegangen.
        waitUntil("the sent enquiry under its status", seen = { list().rows() }) {
            list().rows().match("Eingegangen", "Klingel defekt", "In Bearbeitung", "Heizkörper bleibt kalt")
        }
        assertEquals(1, server.store().all("enquiries").count { it["subject"] == "Klingel defekt" })

        // One the server refuses (a type it does not know) is listed last under the error label, not reported as sent.
        val sent = main.getString(R.string.success_enquiry_sent)
        // Waits for the first snackbar to go, so the check below cannot mistake it for a sent
        // report about the refused enquiry.
        waitUntil("the snackbar gone") { sent !in main.texts() }
        queue("Unbekannte Art", UUID.randomUUID())
        syncEnquiries()
        // Only the last two rows are checked: the error label and the refused enquiry, which come
        // after the status groups.
        waitUntil("the refused enquiry", seen = { list().rows() }) { list().rows().takeLast(2).match(main.getString(R.string.enquiry_state_error), "Unbekannte Art") }
        assertFalse(sent in main.texts())

        list().tapRow("Heizkörper bleibt kalt")
        val detail = nextActivity("the enquiry detail")
        assertEquals(EnquiryDetailActivity::class.java, detail.javaClass)
        detail.waitForText("Der Hausmeister kommt am Dienstag vorbei.")
    }

    @Test
    fun searchFindsAnEnquiryByItsTextAndNothingForABlankQuery() {
        val main = loginAsMember() as MainActivity
        openEnquiries(main)
        // The search opens from the main screen's menu item as a separate activity.
        shadowOf(main).clickMenuItem(R.id.open_search)
        val search = nextActivity("the search") as FragmentActivity
        assertEquals(EnquirySearchActivity::class.java, search.javaClass)
        val fragment = search.supportFragmentManager.fragments.filterIsInstance<EnquirySearchFragment>().single()
        // The query field is the action view of the search item in the search activity's options
        // menu.
        val field = shadowOf(search).optionsMenu.findItem(R.id.action_search).actionView as SearchView

        // A blank query lists nothing and shows the no-content view.
        field.setQuery("   ", false)
        waitUntil("the empty result") { fragment.view?.findViewById<android.view.View>(R.id.no_content)?.isShown == true }
        assertEquals(0, fragment.adapter.itemCount)

        field.setQuery("schlafzimmer", false) // only in the message, in other case
        // The query is lower case and appears only in the message, so the search must look at
        // message text and ignore case.
        waitUntil("the found enquiry", seen = { fragment.rows() }) { fragment.rows().match("In Bearbeitung", "Heizkörper bleibt kalt") }
        fragment.tapRow("Heizkörper bleibt kalt")
        assertEquals(EnquiryDetailActivity::class.java, nextActivity("the enquiry detail").javaClass)
    }
}
