/*
 * Opens enquiries from a logged-in member's enquiries tab and checks their detail screen.
 * openFromList selects the tab, waits for the subject's row, taps it and returns the started
 * activity. queued writes an enquiry straight into the app's database before the list is opened.
 * One test adds an attachment and its file to the server store, then checks the download request
 * and fetches the file over HTTP with the request's headers. The other sends two queued enquiries
 * from their detail: the server accepts one and refuses the other.
 */
package enquiry

import android.app.DownloadManager
import android.content.Context
import app.enquiry.CreateEnquiry
import app.enquiry.CreateEnquiryRepository
import app.sync3.UploadState
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.enquiry.detail.EnquiryDetailActivity
import de.miritra.brarator.main.MainActivity
import enquiry.list.EnquiriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Store
import support.AppTest
import testing.appSingleton
import java.net.HttpURLConnection
import java.net.URL
import java.util.Date
import java.util.UUID
import kotlin.concurrent.thread
import io.reactivex.schedulers.Schedulers

/** E5: the enquiry detail with its data, replies and attachments; a download; an unsent enquiry sent from there. */
@RunWith(RobolectricTestRunner::class)
class EnquiryDetailTest : AppTest() {
    /**
     * Contract and category ids that the queued enquiries are filed under. heating is the stored
     * enquiry that the first test extends.
     */
    private val flat = UUID.fromString("b6d5bd95-d0b0-5d9a-b36f-4e1a5a845fee")
    private val general = UUID.fromString("74ffb706-5ced-596c-b9be-88903d7f90b8")
    private val heating = "ef50fe99-fdd6-560b-91de-79b9a237c294"

    /** Opens the enquiries tab and taps the row showing [subject]. */
    private fun openFromList(main: MainActivity, subject: String): EnquiryDetailActivity {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_enquiries
        var list: EnquiriesFragment? = null
        waitUntil("$subject in the list") {
            list = main.supportFragmentManager.fragments.filterIsInstance<EnquiriesFragment>().singleOrNull()
            list?.view?.texts()?.contains(subject) == true
        }
        list!!.requireView().tapText(subject)
        return nextActivity("the detail of $subject") as EnquiryDetailActivity
    }

    /** Puts an enquiry into the app's queue as one whose earlier upload failed and waits for a retry. */
    private fun queued(subject: String, type: UUID? = null) = UUID.randomUUID().also {
        // The insert runs on its own thread and join() waits for it, so the row exists before the
        // list is opened.
        thread {
            appSingleton<CreateEnquiryRepository>("createEnquiryDao")
                .insertAll(listOf(CreateEnquiry(it, subject, "Bitte melden.", general, type, null, null, emptyList(), Date(), flat, UploadState.SCHEDULED)))
        }.join()
    }

    @Test
    fun detailShowsDataRepliesAndAttachmentsAndDownloadsOne() {
        // Works on a copy of the stored enquiry; put() then replaces the stored one with the
        // version that has an attachment.
        val stored = LinkedHashMap(server.store().get("enquiries", heating))
        stored["attachments"] = listOf(mapOf("label" to "Ablesung", "filename" to "ablesung.pdf", "mimeType" to "application/pdf", "size" to 8L))
        server.store().put("enquiries", stored)
        // The file is stored under index 0 of this enquiry, which matches the single attachment
        // listed above.
        server.store().putFile("enquiry/$heating/attachment/0", Store.StoredFile("%PDF-1.4".toByteArray(), "application/pdf", "ablesung.pdf"))

        val detail = openFromList(loginAsMember() as MainActivity, "Heizkörper bleibt kalt")
        detail.waitForText("Der Hausmeister kommt am Dienstag vorbei.")
        val shown = detail.texts()
        for (text in listOf("Der Heizkörper im Schlafzimmer wird nicht mehr warm.", "A-00001 | Schaden melden | Sanitär | In Bearbeitung", "Maria Muster", "Ablesung")) {
            assertTrue("$text in $shown", shown.any { text in it })
        }
        // The send action is absent or hidden for an enquiry the server already holds; isShown !=
        // true also covers a missing view.
        assertTrue(detail.findViewById<android.view.View>(R.id.action_send)?.isShown != true)

        detail.window.decorView.tapText("Ablesung")
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitUntil("the download") { downloads.requestCount == 1 }
        // Scans ids 0 to 9 for the queued request, because the enqueue call's id is not available
        // to the test.
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        // The download must carry the app's Client header.
        assertTrue(request.requestHeaders.any { it.first == "Client" })
        // The download manager fetches what the stand-in serves at that address, with the request's headers.
        val connection = URL(request.uri.toString()).openConnection() as HttpURLConnection
        // Sends the request's headers again on a direct connection. A 200 reply with the stored
        // bytes shows that the address and headers are accepted.
        request.requestHeaders.forEach { connection.setRequestProperty(it.first, it.second) }
        assertEquals(200, connection.responseCode)
        assertEquals("%PDF-1.4", connection.inputStream.readBytes().decodeToString())
    }

    @Test
    fun unsentEnquiryIsSentFromTheDetailAndOneTheServerRefusesStaysQueued() {
        val main = loginAsMember() as MainActivity
        queued("Klingel defekt")
        // A random type id that the server does not know, so sending this enquiry is refused.
        val refused = queued("Unbekannte Art", UUID.randomUUID())

        var detail = openFromList(main, "Klingel defekt")
        detail.waitForText("Bitte melden.")
        detail.tap(R.id.action_send)
        // A successful send leaves the detail for the main screen, which shows the sent message.
        val next = nextActivity("the enquiries tab") as MainActivity
        next.waitForText(R.string.success_enquiry_sent)
        // Exactly one enquiry with this subject is on the server: it was sent once and not
        // duplicated.
        assertEquals(1, server.store().all("enquiries").count { it["subject"] == "Klingel defekt" })

        detail = openFromList(next, "Unbekannte Art")
        detail.waitForText("Bitte melden.")
        detail.tap(R.id.action_send)
        // After the refused send the detail stays open and shows the invalid-input error.
        detail.waitForText(R.string.error_invalid_input)
        assertEquals(0, server.store().all("enquiries").count { it["subject"] == "Unbekannte Art" })
        // The refused enquiry is still in the app's queue under its id. findById is subscribed on
        // the io scheduler and awaited with blockingGet.
        assertEquals(refused, appSingleton<CreateEnquiryRepository>("createEnquiryDao").findById(refused).subscribeOn(Schedulers.io()).blockingGet().id)
    }
}
