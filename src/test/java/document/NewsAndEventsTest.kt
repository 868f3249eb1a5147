/*
 * Drives the app through Robolectric as a logged-in member and checks the events tab, the event
 * and news detail screens and the latest-news fragment against the server's store. Most tests
 * reach a detail screen, wait for its text, and then call networkComesUp so WorkManager's
 * network-bound work runs and the stored item's "new" flag turns false. tapOnStartTab,
 * networkComesUp and shownData are shared by the tests, while waitUntil, nextActivity, launch and
 * server come from AppTest. The push test changes the stored config and puts the original back in
 * its finally block.
 */
package document

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkCapabilities.NET_CAPABILITY_FOREGROUND
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED
import android.net.NetworkCapabilities.NET_CAPABILITY_NOT_VPN
import android.net.NetworkCapabilities.NET_CAPABILITY_TRUSTED
import android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.start.StartFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import de.miritra.brarator.event.detail.EventDetailActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.news.NewsDetailActivity
import de.miritra.qnect.push.ui.services.MessagingService
import newsdetail.NewsDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import support.AppTest

/** C9 the events tab, C10 event detail, C11 news detail (stored and fetched), C12 the latest-news tab. */
@RunWith(RobolectricTestRunner::class)
class NewsAndEventsTest : AppTest() {

    /** Taps the start tab's row that shows [title] (scrolling to it: only visible rows are bound). */
    private fun tapOnStartTab(main: MainActivity, title: String) {
        // Waiting for a news title first makes sure the start tab has loaded its rows before the
        // fragment and its list are looked up. The same title is waited for even when an event is
        // tapped.
        main.waitForText("Neue Sprechzeiten")
        // single() fails the test if the main screen holds no StartFragment or more than one.
        val start = main.supportFragmentManager.fragments.filterIsInstance<StartFragment>().single()
        // first() throws when no row shows the title, so the test fails at this line instead of
        // tapping nothing.
        start.recyclerView.rows().first { title in it.texts() }.tapText(title)
    }

    /**
     * Reads the stored item's "new" field. The read-marker waits compare it with false, so a
     * missing field (null) keeps them waiting.
     */
    private fun isNewOnServer(collection: String, id: String) = server.store().get(collection, id)["new"]

    /**
     * The system announces a network to WorkManager's waiting uploader (Robolectric announces none
     * by itself), so the queued read markers go out as on a device.
     */
    private fun networkComesUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Only callbacks whose class is under androidx.work are picked, so other listeners
        // registered with the connectivity shadow never get the network.
        fun workCallbacks() = shadowOf(connectivity).networkCallbacks.filter { it.javaClass.name.startsWith("androidx.work") }
        // The uploader registers its callback only after its work is queued. Without this wait the
        // forEach below could find no callback, and the marker would never go out.
        waitUntil("the uploader waiting for a network") { workCallbacks().isNotEmpty() }
        // Builds the capabilities of an unrestricted, validated Wi-Fi network, so that any network
        // constraint on the work is met.
        val capabilities = ShadowNetworkCapabilities.newInstance().also { network ->
            shadowOf(network).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            listOf(NET_CAPABILITY_INTERNET, NET_CAPABILITY_VALIDATED, NET_CAPABILITY_NOT_RESTRICTED, NET_CAPABILITY_TRUSTED,
                NET_CAPABILITY_NOT_VPN, NET_CAPABILITY_NOT_VCN_MANAGED, NET_CAPABILITY_NOT_SUSPENDED, NET_CAPABILITY_NOT_ROAMING,
                NET_CAPABILITY_NOT_CONGESTED, NET_CAPABILITY_FOREGROUND, NET_CAPABILITY_NOT_METERED).forEach { shadowOf(network).addCapability(it) }
        }
        // Each work callback gets the changed capabilities and an unblocked status for the active
        // network; the !! requires that an active network exists.
        workCallbacks().forEach {
            it.onCapabilitiesChanged(connectivity.activeNetwork!!, capabilities)
            it.onBlockedStatusChanged(connectivity.activeNetwork!!, false)
        }
    }

    /**
     * Gives the HTML last passed to loadDataWithBaseURL, or an empty string when nothing was
     * loaded, so contains() checks fail instead of throwing.
     */
    private fun WebView.shownData() = shadowOf(this).lastLoadDataWithBaseURL?.data.orEmpty()

    @Test
    fun eventsTabTakesAndCancelsParticipationAndUpFromAnEventComesBack() {
        // Takes part in an event and cancels again, then opens another event's detail and follows
        // its parent intent back to the main screen.
        val main = loginAsMember() as MainActivity
        main.tap(R.id.navigation_events)
        val list = main.findViewById<RecyclerView>(R.id.event_list)
        fun row(title: String): View {
            // The helper waits until the adapter holds at least both events before it searches the
            // rows.
            waitUntil("the events", seen = { main.texts() }) { (list.adapter?.itemCount ?: 0) >= 2 }
            return list.rows().first { title in it.texts() }
        }
        // The button is looked up again on every call, because the row for a title may be rebound
        // after each tap.
        fun participation(title: String) = row(title).findViewById<TextView>(R.id.action_participate)
        assertEquals("Beginn:\nEnde:", row("Hoffest").findViewById<TextView>(R.id.event_period_labels).text.toString())
        assertEquals("Teilnehmen", participation("Hoffest").text)
        participation("Hoffest").performClick()
        // The label flips from Teilnehmen to Absagen once participation is taken, while the other
        // event's label stays Teilnehmen.
        waitUntil("participating") { participation("Hoffest").text == "Absagen" }
        assertEquals("Teilnehmen", participation("Mitgliederversammlung").text)
        participation("Hoffest").performClick()
        waitUntil("cancelled") { participation("Hoffest").text == "Teilnehmen" }

        row("Mitgliederversammlung").findViewById<View>(R.id.action_details).performClick()
        val detail = nextActivity("the event") as EventDetailActivity
        detail.waitForText("Ordentliche Mitgliederversammlung im Gemeinschaftsraum.")
        // Starts MainActivity with the detail's parent intent, as Up navigation does, and expects
        // the events tab to be selected rather than the start tab.
        val up = launch(MainActivity::class.java, detail.supportParentActivityIntent)
        waitUntil("the events tab selected") { up.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId == R.id.navigation_events }
        up.waitForText("Mitgliederversammlung")
    }

    @Test
    fun eventDetailShowsTheEventAndItsReadMarkerReachesTheServer() {
        val main = loginAsMember() as MainActivity
        // The event is opened from its row on the start tab; its read marker must then reach the
        // events collection.
        tapOnStartTab(main, "Mitgliederversammlung")
        val detail = nextActivity("the event") as EventDetailActivity
        detail.waitForText("Ordentliche Mitgliederversammlung im Gemeinschaftsraum.")
        assertTrue("Mitgliederversammlung" in detail.texts())
        networkComesUp()
        waitUntil("the read marker on the server") { isNewOnServer("events", "3aa54556-0684-5365-8be3-003163221c66") == false }
    }

    @Test
    fun newsDetailShowsStoredNewsAndMarksThemRead() {
        val main = loginAsMember() as MainActivity
        tapOnStartTab(main, "Neue Sprechzeiten")
        val detail = nextActivity("the news") as NewsDetailActivity
        detail.waitForText("Neue Sprechzeiten")
        // The news body is HTML shown in a WebView, so the bold markup is looked for in the loaded
        // data, not in text views.
        assertTrue(detail.findViewById<WebView>(R.id.news_content).shownData().contains("<b>donnerstags bis 18 Uhr</b>"))
        networkComesUp()
        waitUntil("the read marker on the server") { isNewOnServer("news", "8f8a7f1f-38d3-5079-a16f-78ffb1fe7663") == false }
    }

    @Test
    fun newsFromAPushAreFetchedFromTheServerWhenNotStored() {
        // Keeps the original config so the finally block can restore it.
        val config = server.store().single("config")
        // alwaysPoll is set on a copy, so the map held by the store is not changed in place.
        server.store().putSingle("config", LinkedHashMap(config).apply { put("alwaysPoll", true) })
        try {
            loginAsMember()
            val id = "5b6c7d8e-9fa0-4b1c-8d2e-3f4a5b6c7d8e"
            // The item is added to the server only after login, so the app has not stored it and
            // the detail has to fetch it. It copies the first news and replaces id, title and
            // html.
            server.store().put("news", LinkedHashMap(server.store().all("news").first()).apply {
                put("id", id); put("title", "Aufzug wieder in Betrieb"); put("html", "<p>Der Aufzug fährt wieder.</p>")
            })
            // Hands a push that carries news_id straight to the messaging service; Robolectric
            // builds the service so it has a context.
            Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(RemoteMessage(Bundle().apply {
                putString("news_id", id)
                putString("notification", """{"contentText":"Aufzug wieder in Betrieb"}""")
            }))
            val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            // The single notification's content intent is read back through its shadow, and its
            // last saved intent is launched as a tap on the notification would launch it.
            val intent = shadowOf(notifications.single().contentIntent).savedIntents.last()
            val detail = launch(NewsDetailActivity::class.java, intent)
            detail.waitForText("Aufzug wieder in Betrieb")
            assertTrue(detail.findViewById<WebView>(R.id.news_content).shownData().contains("Der Aufzug fährt wieder."))
            networkComesUp()
        waitUntil("the read marker on the server") { isNewOnServer("news", id) == false }
        } finally {
            // Runs even when an assertion fails, so the changed config does not stay in the store
            // after this test.
            server.store().putSingle("config", config)
        }
    }

    @Test
    fun latestNewsTabShowsTheFirstNews() {
        val main = loginAsMember() as MainActivity
        // The tab's fragment as MainActivity creates it for START_EED (only in the EED navigation).
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, NewsDetailFragment(), "latest").commitNow()
        // commitNow() above attaches the fragment synchronously, so its view already exists here.
        val latest = main.supportFragmentManager.findFragmentByTag("latest")!!.requireView()
        waitUntil("the latest news", seen = { latest.texts() }) { "Neue Sprechzeiten" in latest.texts() }
        // Only the first news is shown. The filter keeps both known titles, so a second entry
        // would mean the other news is on screen as well.
        assertEquals(listOf("Neue Sprechzeiten"), latest.texts().filter { it == "Neue Sprechzeiten" || it == "Heizungswartung" })
        assertTrue(latest.findViewById<WebView>(R.id.news_content).shownData().contains("donnerstags bis 18 Uhr"))
    }
}
