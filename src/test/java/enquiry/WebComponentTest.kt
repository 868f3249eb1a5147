/*
 * Two Robolectric tests drive the app against the test server, editing its store before they run.
 * The enquiry test seeds a detail URL template, a page and a temporary id. It opens the enquiry
 * from its tab and checks the loaded URL, the auth header and the served page. It then plays the
 * page's title call and load finish by hand, and checks how links and a foreign PDF are routed.
 * The chatbot test opens the chat from the start tab, reads the conversation id out of the loaded
 * HTML, and exercises the file button without and then with a picker installed. It closes the chat
 * and cycles the process lifecycle afterwards.
 */
package enquiry

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.chatbot.ChatbotActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.webcomponent.WebComponentActivity
import de.miritra.brarator.webcomponent.WebComponentFragment
import enquiry.list.EnquiriesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.net.HttpURLConnection
import java.net.URL

/** E6 the web-component screen on the enquiry detail URL, E8 the chatbot with its conversation from the server. */
@RunWith(RobolectricTestRunner::class)
class WebComponentTest : AppTest() {
    /**
     * Enquiry id, used both as the key of its record in the server store and as the member
     * expected in the read set in preferences.
     */
    private val heating = "ef50fe99-fdd6-560b-91de-79b9a237c294"

    /**
     * Builds a main-frame GET request with a gesture and asks the app's WebViewClient about it;
     * shouldOverrideUrlLoading returns true when the app takes the URL itself, so the negation
     * means the WebView keeps it.
     */
    private fun WebView.follows(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }).not()

    /**
     * Fetches the URL from the server and decodes the bytes as UTF-8, to check what the server
     * serves at a URL the WebView was only told to load.
     */
    private fun page(url: String): String =
        (URL(url).openConnection() as HttpURLConnection).inputStream.readBytes().decodeToString()

    @Test
    fun enquiryDetailOpensTheConfiguredWebComponentWithItsParameterAndPageTitle() {
        // Copies the single config map and replaces the detail URL with a template; the later
        // check expects {baseUrl} replaced by the server's base URL.
        server.store().putSingle("config", LinkedHashMap(server.store().single("config")).apply { put("enquiryDetailsUrl", "{baseUrl}web/anliegen") })
        server.store().put("pages", mapOf("id" to "anliegen", "html" to "<html><head><title>Anliegen A-00001</title></head><body>Heizkörper bleibt kalt</body></html>"))
        // This temporary id comes back as the temp_claim_id query parameter of the loaded URL.
        server.store().put("enquiries", LinkedHashMap(server.store().get("enquiries", heating)).apply { put("temporaryId", 4711L) })

        val main = loginAsMember() as MainActivity
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_enquiries
        var list: EnquiriesFragment? = null
        waitUntil("the enquiries tab") {
            // Looked up again on each poll, since the fragment may not exist yet when the tab is
            // selected.
            list = main.supportFragmentManager.fragments.filterIsInstance<EnquiriesFragment>().singleOrNull()
            list?.view?.texts()?.contains("Heizkörper bleibt kalt") == true
        }
        // The wait above ends only once list is non-null and shows the row, so the !! holds.
        list!!.requireView().tapText("Heizkörper bleibt kalt")
        val screen = nextActivity("the web component") as WebComponentActivity
        // Until the page names itself, the screen carries the enquiries tab's title.
        assertEquals(main.getString(R.string.title_enquiries), screen.title)

        // The WebView is found as the single WebView among the progress bar's siblings; single()
        // fails if there is none or more than one.
        val web = screen.findViewById<android.view.View>(R.id.progressBar).let { (it.parent as android.view.ViewGroup) }
            .let { parent -> (0 until parent.childCount).map(parent::getChildAt).filterIsInstance<WebView>().single() }
        waitUntil("the page loaded") { shadowOf(web).lastLoadedUrl != null }
        assertEquals(server.baseUrl() + "web/anliegen?temp_claim_id=4711", shadowOf(web).lastLoadedUrl)
        assertTrue(shadowOf(web).lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Basic "))
        assertTrue(page(shadowOf(web).lastLoadedUrl).contains("<title>Anliegen A-00001</title>"))

        // The page names itself through the app's script interface; once it has loaded, the enquiry counts as read.
        (shadowOf(web).getJavascriptInterface("appInterface") as WebComponentFragment).setTitle("Anliegen A-00001")
        // onPageFinished is called by hand, because the shadow WebView does not load pages and so
        // never fires it.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        waitUntil("the page title") { screen.title == "Anliegen A-00001" }
        waitUntil("the enquiry read") { heating in prefs.getStringSet("enquiries_read", emptySet())!! }

        // Links on the server's host stay in the page; others open in the browser.
        installBrowser()
        assertTrue(web.follows(server.baseUrl() + "web/login"))
        assertFalse(web.follows("https://example.org/hilfe"))
        // nextIntent consumes the started intent, so it also shows that the app started exactly
        // this view intent.
        assertEquals("https://example.org/hilfe", nextIntent("the browser").dataString)

        // A PDF linked on another host is downloaded without the member's login (the server's own go with it: EnquiryDetailTest).
        assertFalse(web.follows("https://example.org/hausordnung.pdf"))
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        waitUntil("the download") { downloads.requestCount == 1 }
        // The download id is not known, so ids 0 through 9 are tried and the first request found
        // is used; the wait above ensures there is one.
        val request = shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) })
        assertEquals("https://example.org/hausordnung.pdf", request.uri.toString())
        // Neither the auth header nor the client header goes with this request.
        assertTrue(request.requestHeaders.none { it.first == "Authorization" || it.first == "Client" })
    }

    @Test
    fun chatbotOpensFromTheStartTabWithTheServersConversation() {
        val main = loginAsMember() as MainActivity
        waitUntil("the chatbot button") { main.findViewById<android.view.View>(R.id.fab)?.isShown == true }
        main.tap(R.id.fab)
        val chatbot = nextActivity("the chatbot") as ChatbotActivity
        assertEquals("Chat", chatbot.title)

        val web = chatbot.findViewById<WebView>(R.id.web)
        // The chat arrives as inline HTML data rather than as a URL, so its page address is taken
        // from the first src attribute.
        waitUntil("the chat page") { shadowOf(web).lastLoadData != null }
        // single() requires the server to hold exactly one conversation after the chat opens.
        val conversation = server.store().all("conversations").single()["id"]
        val src = Regex("src=\"([^\"]+)\"").find(shadowOf(web).lastLoadData.data)!!.groupValues[1]
        assertEquals(server.baseUrl() + "web/chatbot?conversation_id=$conversation", src)
        assertTrue(page(src).contains("Wie können wir Ihnen helfen?"))

        // The page's file button: with neither a picker nor a camera app the chat says so; with a picker the chooser opens.
        val chooseFile = { shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback<Array<Uri>> {}, null) }
        chooseFile()
        chatbot.waitForText(R.string.error_no_attachment_source)
        installPicker()
        chooseFile()
        // The chooser wraps the GET_CONTENT request in EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, nextIntent("the file chooser").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)

        // Once the chat is closed, the app coming back to the foreground (from the chooser, then once more) leaves its page alone.
        chatbot.finish()
        waitUntil("the chat closed") { chatbot.isDestroyed }
        // Two stop and start cycles follow; nothing is asserted afterwards, so the test fails only
        // if a cycle throws.
        repeat(2) {
            (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).run {
                handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                handleLifecycleEvent(Lifecycle.Event.ON_START)
            }
        }
    }
}
