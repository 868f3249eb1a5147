package app.customtab

import android.app.Activity
import android.webkit.WebView
import app.menu.NavigationMoreFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import customtab2.CustomTabFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.customtab.CustomTabActivity
import de.miritra.brarator.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest
import java.io.File
import java.security.MessageDigest

/** B5: the custom-tab page is downloaded on sync by the config's checksum and shown in the custom tab screen. */
@RunWith(RobolectricTestRunner::class)
class CustomTabTest : AppTest() {

    private fun sha1(text: String) = MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** Opens More on [main], taps the custom tab's entry and returns the page the custom tab screen loads. */
    private fun openCustomTab(main: Activity): String {
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.navigation_more
        val title = main.getString(R.string.title_custom)
        var more: NavigationMoreFragment? = null
        waitUntil("the custom tab entry") {
            more = (main as MainActivity).supportFragmentManager.fragments.filterIsInstance<NavigationMoreFragment>().singleOrNull()
            more?.view?.texts()?.contains(title) == true
        }
        more!!.requireView().tapText(title)
        val screen = nextActivity("the custom tab") as CustomTabActivity
        val webView = screen.supportFragmentManager.fragments.filterIsInstance<CustomTabFragment>().single().requireView() as WebView
        waitUntil("the page") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        return shadowOf(webView).lastLoadDataWithBaseURL.data.also { screen.finish() }
    }

    @Test
    fun customTabShowsThePageOfTheConfigsChecksumAndAChangedOneReplacesIt() {
        val first = server.store().single("customTab")["html"] as String
        val main = loginAsMember()
        assertEquals(first, openCustomTab(main))

        val second = "<html><body><h1>Hoffest am Samstag</h1></body></html>"
        server.store().putSingle("customTab", mapOf("html" to second))
        val next = launch(MainActivity::class.java) // the next main screen syncs
        waitUntil("the new page on disk") { File(app.filesDir, sha1(second)).exists() }
        assertEquals(second, openCustomTab(next))
        assertEquals(false, File(app.filesDir, sha1(first)).exists())
    }
}
