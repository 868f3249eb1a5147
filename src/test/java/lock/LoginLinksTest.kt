/*
 * Covers both links on the login screen. The forgot-password button must open a WebActivity with
 * the server's new-password page. The login-information button must stay hidden until the server
 * config gains a URL for it. After the config change, a freshly launched login screen must open
 * that URL as a custom tab and stay open itself.
 */
package lock

import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.web.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** L2: forgot password (web page) and login information (custom tab) from the login screen. */
@RunWith(RobolectricTestRunner::class)
class LoginLinksTest : AppTest() {

    @Test
    fun forgotPasswordOpensTheConfigsPageAndLoginInformationItsCustomTab() {
        var login = launch(LoginActivity::class.java)
        login.tap(R.id.action_password_forgot)
        val web = nextActivity("the new-password page")
        assertEquals(WebActivity::class.java, web.javaClass)
        // The url extra is the base URL joined directly to "web/new-password".
        assertEquals(server.baseUrl() + "web/new-password", web.intent.getSerializableExtra("url"))
        // The config (now loaded) has no login-information URL: the login screen offers no such button.
        assertFalse(login.findViewById<View>(R.id.action_login_information).isShown)

        val info = server.baseUrl() + "web/login-information"
        // The stored config is replaced by a copy with the extra key, and the login screen is
        // launched again so that it loads the changed config.
        server.store().putSingle("config", LinkedHashMap(server.store().single("config")).apply { put("loginInformationUrl", info) })
        // An installed browser for http lets the custom-tab intent resolve.
        installBrowser("http")
        login = launch(LoginActivity::class.java)
        waitUntil("the login-information button") { login.findViewById<View>(R.id.action_login_information).isShown }
        login.tap(R.id.action_login_information)
        val tab = nextIntent("the custom tab")
        assertEquals(info, tab.dataString)
        // The session extra marks the intent as a custom tab rather than a plain view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertFalse(login.isFinishing)
    }
}
