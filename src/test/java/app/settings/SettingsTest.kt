package app.settings

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.TwoStatePreference
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import de.miritra.qnect.push.ui.services.MessagingService
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** H3 settings (push switches) and B1's error mapping through the real sync controller (resync). */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    private fun openSettings(): SettingsActivity {
        loginAsMember()
        return launch(SettingsActivity::class.java)
    }

    private val SettingsActivity.settings
        get() = supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

    @Test
    fun pushSwitchGoesBackWhenTheServerFails() {
        val settings = openSettings()
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-1")
        waitUntil("the device on the server") { server.store().all("devices").isNotEmpty() }
        val news = settings.settings.findPreference<TwoStatePreference>("push_news")!!
        assertTrue(news.isChecked)
        server.setClientDeactivated(true)
        news.performClick()
        settings.waitForText(R.string.error_push_deactivate)
        waitUntil("the switch back on") { news.isChecked && news.isEnabled }

        server.setClientDeactivated(false)
        news.performClick()
        waitUntil("the server to take it") { (server.store().all("devices").single()["tags"] as Map<*, *>)["news"] == false }
        assertFalse(news.isChecked)
    }

    @Test
    fun resyncMarksARequiredUpdateAndADeactivatedClientLogsOut() {
        val settings = openSettings()
        server.setUpdateRequired(true)
        shadowOf(settings).clickMenuItem(R.id.menu_resync)
        waitUntil("the update-required dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text ==
                settings.getString(R.string.description_app_update_required)
        }

        server.setUpdateRequired(false)
        server.setClientDeactivated(true)
        shadowOf(settings).clickMenuItem(R.id.menu_resync)
        val login = nextActivity("login")
        assertEquals(LoginActivity::class.java, login.javaClass)
        login.waitForText(R.string.error_client_deactivated)
    }

    @Test
    fun resyncWithCredentialsTheServerNoLongerTakesLogsOut() {
        val settings = openSettings()
        val member = server.store().get("logins", "mieter@example.org")
        server.store().remove("logins", "mieter@example.org")
        try {
            shadowOf(settings).clickMenuItem(R.id.menu_resync)
            val login = nextActivity("login")
            assertEquals(LoginActivity::class.java, login.javaClass)
            login.waitForText(R.string.error_invalid_login)
            assertEquals(false, prefs.getBoolean("login_verified", true))
        } finally {
            server.store().put("logins", member)
        }
    }
}
