/*
 * Starts the app from its launcher intent and checks three login outcomes against the test server.
 * A correct login leads through PIN setup to the main screen's start tab. A wrong password and a
 * client the server marks as deactivated each show their own error. Each case types into the login
 * fields, taps the login button and then waits for either the next started screen or an error
 * text.
 */
package start

import android.app.Activity
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.miritra.brarator.lock.setup.LockSetupActivity
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

/** S1, S2, L1: from the launcher through login and the first sync to the main screen. */
@RunWith(RobolectricTestRunner::class)
class LoginTest : AppTest() {

    private fun startApp(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher entry must be the login screen, so each test starts where a device would.
        assertEquals(LoginActivity::class.java.name, launch.component!!.className)
        return launch(LoginActivity::class.java, launch)
    }

    @Test
    fun memberLogsInAndReachesTheMainScreenWithItsFirstTab() {
        val login = startApp()
        assertTrue(login.findViewById<android.view.View>(R.id.login_username).isShown)
        login.type(R.id.login_username, "mieter@example.org")
        login.type(R.id.login_password, "Geheim123!")
        login.tap(R.id.action_login)

        // The stand-in's config asks for a PIN: the first screen after login sets it up.
        val setup = nextActivity("PIN setup")
        assertEquals(LockSetupActivity::class.java, setup.javaClass)
        // The save button stays disabled until a PIN is typed; the four digits entered next enable
        // it.
        assertFalse(setup.findViewById<android.view.View>(R.id.savePinBtn).isEnabled)
        setup.type(R.id.pinField, "1234")
        assertTrue(setup.findViewById<android.view.View>(R.id.savePinBtn).isEnabled)
        setup.tap(R.id.savePinBtn)

        val main = nextActivity("main screen")
        assertEquals(MainActivity::class.java, main.javaClass)
        // The login's first sync brought the member's data: the start tab shows the news.
        main.waitForText("Neue Sprechzeiten")
        val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The start tab must be the selected one after login, not just one that is present.
        assertEquals(R.id.navigation_start, nav.selectedItemId)
    }

    @Test
    fun wrongPasswordShowsInvalidLogin() {
        val login = startApp()
        login.type(R.id.login_username, "mieter@example.org")
        login.type(R.id.login_password, "Falsch123!")
        login.tap(R.id.action_login)
        login.waitForText(R.string.error_invalid_login)
    }

    @Test
    fun deactivatedClientShowsItsMessage() {
        val login = startApp()
        // The flag is switched on only after the login screen is up, so it applies to the login
        // request. resetServer turns it off after each test.
        server.setClientDeactivated(true)
        login.type(R.id.login_username, "mieter@example.org")
        login.type(R.id.login_password, "Geheim123!")
        login.tap(R.id.action_login)
        login.waitForText(R.string.error_client_deactivated)
    }
}
