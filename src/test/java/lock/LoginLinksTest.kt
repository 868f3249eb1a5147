package lock

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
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
import org.robolectric.Shadows.shadowOf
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
        assertEquals(server.baseUrl() + "web/new-password", web.intent.getSerializableExtra("url"))
        // The config (now loaded) has no login-information URL: the login screen offers no such button.
        assertFalse(login.findViewById<View>(R.id.action_login_information).isShown)

        val info = server.baseUrl() + "web/login-information"
        server.store().putSingle("config", LinkedHashMap(server.store().single("config")).apply { put("loginInformationUrl", info) })
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser,
            IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        login = launch(LoginActivity::class.java)
        waitUntil("the login-information button") { login.findViewById<View>(R.id.action_login_information).isShown }
        login.tap(R.id.action_login_information)
        var tab: Intent? = null
        waitUntil("the custom tab") { shadowOf(app).nextStartedActivity?.also { tab = it } != null }
        assertEquals(info, tab!!.dataString)
        assertTrue(tab!!.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        assertFalse(login.isFinishing)
    }
}
