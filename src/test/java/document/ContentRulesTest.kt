/*
 * Checks two content rules against the test server. A document download must fail while no network
 * is active; once a Wi-Fi network is available, it must reach the system DownloadManager with a
 * server URL and a Basic Authorization header. The information lists must leave out news past
 * validUntil and events that ended long ago, while keeping future ones. setUp adds such items by
 * copying an existing server record and changing its id, title and dates, then logs in.
 */
package document

import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import brarator.living.DocumentDownloadViewModel
import brarator.living.LivingState
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import de.miritra.brarator.information.InformationState
import de.miritra.brarator.information.InformationListItem.InformationType
import de.miritra.brarator.information.InformationViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.appViewModel
import testing.awaitState
import testing.logIn
import java.util.UUID
import support.AppTest

/**
 * C7, C13: a document download needs a network and goes to the download manager
 * with the login; which news and events the information lists keep.
 */
@RunWith(RobolectricTestRunner::class)
class ContentRulesTest : AppTest() {
    @Before
    fun addExpiredAndFutureItems() {
        // Copies the first news record, so the new item keeps all its other fields and only id,
        // title and validUntil change.
        val news = HashMap(server.store().all("news").first())
        news["id"] = "6f0b1d7e-3c2a-4e55-8d1f-0a9b8c7d6e50"
        news["title"] = "Abgelaufen"
        news["validUntil"] = "2020-01-01T00:00:00.000Z"
        server.store().put("news", news)
        val event = HashMap(server.store().all("events").first())
        event["id"] = "1c9e2f3a-4b5d-4e6f-8a7b-9c0d1e2f3a41"
        event["title"] = "Sommerfest 2099"
        event["start"] = "2099-06-19T12:00:00.000Z"
        event["end"] = "2099-06-19T18:00:00.000Z"
        server.store().put("events", event)
        // The past event copies the future one and then gets its own id, title and dates in 2020.
        val past = HashMap(event)
        past["id"] = "2d8f3a4b-5c6e-4f70-9b8c-0d1e2f3a4b52"
        past["title"] = "Vorbei"
        past["start"] = "2020-06-19T12:00:00.000Z"
        past["end"] = "2020-06-19T18:00:00.000Z"
        server.store().put("events", past)
        logIn()
    }

    @Test
    fun documentDownloadNeedsANetworkAndCarriesTheLogin() {
        val context = RuntimeEnvironment.getApplication()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val document = UUID.fromString("564f74a3-5b7c-5dd2-b812-695c638c08f6")
        val viewModel = appViewModel(DocumentDownloadViewModel::class.java, LivingState(true))

        // Keeps the current network info so that it can be put back after the offline step.
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        viewModel.loadDocument(document)
        // The failed state still holds the id of the document that was asked for.
        assertTrue(awaitState(viewModel) { it.downloadDocument is Fail }.documentToDownload == document)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        // Besides the network info, the active network is given the Wi-Fi transport in its
        // capabilities.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        viewModel.loadDocument(document)
        // On success, documentToDownload is cleared to null.
        assertEquals(null, awaitState(viewModel) { it.downloadDocument is Success }.documentToDownload)

        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // Looks up every request id from 0 to requestCount and drops the missing ones. single()
        // then requires that exactly one download was enqueued.
        val request = shadowOf((0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.single())
        assertTrue(request.uri.toString().startsWith(server.baseUrl()))
        // The request must carry an Authorization header, and its value must start with "Basic ".
        assertTrue(request.requestHeaders.any { it.first == "Authorization" && it.second.startsWith("Basic ") })
    }

    @Test
    fun informationListsLeaveOutExpiredNewsAndLongPastEvents() {
        // Each call creates its own view model for the given type and waits until its list has
        // loaded.
        fun titles(type: InformationType) = awaitState(appViewModel(InformationViewModel::class.java, InformationState(type))) { it.informationList is Success }
            .informationList()!!.map { it.title }

        val news = titles(InformationType.NEWS)
        // "Neue Sprechzeiten" is news already on the server, which must stay, while the expired
        // item added in setUp must be gone.
        assertTrue("Neue Sprechzeiten" in news && "Abgelaufen" !in news)
        val events = titles(InformationType.EVENT)
        assertTrue("Sommerfest 2099" in events && "Vorbei" !in events)
    }
}
