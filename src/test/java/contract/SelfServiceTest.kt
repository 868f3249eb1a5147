/*
 * Drives the self-service screen of the app run under Robolectric against the fake server set up
 * by AppTest. openSelfService logs in, or reuses a given main screen, chooses the living tab, taps
 * its header button and steps past the contract selection to the self-service screen, waiting
 * until the forms have loaded. The certificate test reads each shown AlertDialog through dialog()
 * and compares a first and a repeated request. The download test switches the shadowed
 * connectivity off and on around two taps on a form, then inspects the one request handed to the
 * shadowed DownloadManager.
 */
package contract

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.selfservice.SelfServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import support.AppTest

/** C8: self service, a certificate request with the server's message, and a form download. */
@RunWith(RobolectricTestRunner::class)
class SelfServiceTest : AppTest() {

    /** From the main screen's living tab, whose second header button opens the self service. */
    private fun openSelfService(main: Activity = loginAsMember()): SelfServiceActivity {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_living
        waitUntil("the living header") { main.findViewById<View>(R.id.refresh_button)?.isShown == true }
        main.tap(R.id.refresh_button)
        // Two screens start one after another: the selection first, then the self-service screen.
        // This call only takes the first off the queue so that the next call returns the
        // self-service one.
        nextActivity("self service selection")
        val selfService = nextActivity("self service") as SelfServiceActivity
        // Waiting for this form title means the lists are filled before a caller taps
        // "Mietbescheinigung" or the form.
        selfService.waitForText("SEPA-Lastschriftmandat")
        return selfService
    }

    /**
     * Returns null while the latest dialog is missing, is not an AlertDialog or is not showing, so
     * it also serves as a wait condition. Otherwise it pairs the title from appcompat's alertTitle
     * view with the text of android.R.id.message.
     */
    private fun dialog(): Pair<String, String>? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let {
        it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString() to it.findViewById<TextView>(android.R.id.message)!!.text.toString()
    }

    @Test
    fun certificateRequestShowsTheServersMessage() {
        val selfService = openSelfService()
        selfService.window.decorView.tapText("Mietbescheinigung")
        waitUntil("the certificate dialog", seen = { dialog() }) { dialog() != null }
        // The title comes from the app's resources, and the message is the text the server sent
        // for this certificate.
        assertEquals(selfService.getString(R.string.success_certificate) to "Die Bescheinigung \"Mietbescheinigung\" wird Ihnen per Post zugesandt.", dialog())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button leads back to the main screen, and the next assert shows it returns
        // with the living tab still chosen.
        val main = nextActivity("the living tab")
        assertEquals(MainActivity::class.java, main.javaClass)
        assertEquals(R.id.navigation_living, main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)

        // A second request: the server's information comes under its own title.
        val again = openSelfService(main)
        again.window.decorView.tapText("Mietbescheinigung")
        // The wait keys on "bereits" in the message, so only the answer to the repeated request
        // satisfies it.
        waitUntil("the second dialog", seen = { dialog() }) { dialog()?.second?.contains("bereits") == true }
        // For the repeat, the title is R.string.info rather than success_certificate.
        assertEquals(again.getString(R.string.info), dialog()!!.first)
    }

    @Test
    fun formDownloadNeedsANetworkAndGoesToTheDownloadManager() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val online = connectivity.activeNetworkInfo
        // The original NetworkInfo is kept in online for later. The active network is also given
        // capabilities with the Wi-Fi transport.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val selfService = openSelfService()

        // With no active NetworkInfo the device looks offline, so the tap must show
        // no_internet_connection and queue no download.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        selfService.window.decorView.tapText("SEPA-Lastschriftmandat")
        selfService.waitForText(R.string.no_internet_connection)

        shadowOf(connectivity).setActiveNetworkInfo(online)
        selfService.window.decorView.tapText("SEPA-Lastschriftmandat")
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // A count of exactly 1 also shows that the offline tap queued nothing.
        waitUntil("the download") { downloads.requestCount == 1 }
        // Request ids are not known here, so ids 0 through requestCount are probed and the
        // existing ones kept. With a count of 1 that probes 0 and 1, and single() fails unless
        // exactly one request is found.
        val request = shadowOf((0L..downloads.requestCount).mapNotNull { downloads.getRequest(it) }.single())
        // The base URL's trailing slash is trimmed so the path does not start with a double slash.
        assertEquals(server.baseUrl().trimEnd('/') + "/form/d3c40e43-b73e-5e29-94e9-ba4b4ec56bab/file", request.uri.toString())
        assertTrue(request.requestHeaders.any { it.first == "Authorization" && it.second.startsWith("Basic ") })
    }
}
