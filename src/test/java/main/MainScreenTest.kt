/*
 * Runs the main-screen features after a member login. These are the More tab's entries, which
 * follow the server config, and opening one of them. They also cover logging out through More with
 * a confirm dialog, opening the profile from the toolbar menu, and news added to the fake server's
 * store showing up on a newly launched main screen.
 */
package main

import androidx.appcompat.app.AlertDialog
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.main.MainActivity
import de.miritra.brarator.profile.detail.ProfileActivity
import de.miritra.brarator.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** From the main screen: H2 the More tab, L8 logout there, P1 the profile, B1 a server change arriving. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest : AppTest() {

    @Test
    fun moreShowsTheEntriesConfigAndTabsLeaveAndOpensThem() {
        val main = loginAsMember() as MainActivity
        val more = main.openMore()
        // Titles are read from the adapter's current list, so entries outside the visible rows
        // count too.
        val entries = more.adapter.currentList.map { it.title.toString() }
        assertTrue(main.getString(R.string.faq) in entries) // the config has a FAQ URL
        assertFalse(main.getString(R.string.marketplace) in entries) // ... and no marketplace URL
        assertFalse(main.getString(R.string.title_enquiries) in entries) // already a tab
        assertTrue(entries.toString(), "Nutzungsbedingungen" in entries) // the terms under the config's label
        main.tapMoreEntry(main.getString(R.string.title_settings))
        assertEquals(SettingsActivity::class.java, nextActivity("settings").javaClass)
    }

    @Test
    fun logoutFromMoreEndsTheSessionAtTheLoginScreen() {
        val main = loginAsMember() as MainActivity
        main.tapMoreEntry(main.getString(R.string.action_logout))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the logout dialog must lead to the login screen.
        assertEquals(LoginActivity::class.java, nextActivity("login").javaClass)
        // The default is true, so a missing key passes and only a stored true fails. The lock PIN
        // must be gone as well.
        assertFalse(prefs.getBoolean("login_verified", true))
        assertFalse(prefs.contains("lock_pin"))
    }

    @Test
    fun profileOpensFromTheMainScreen() {
        val main = loginAsMember()
        // The profile is opened from the activity's options menu item.
        shadowOf(main).clickMenuItem(R.id.action_profile)
        val profile = nextActivity("profile")
        assertEquals(ProfileActivity::class.java, profile.javaClass)
        profile.waitForText("Maria Muster")
    }

    @Test
    fun newsAddedOnTheServerReachesTheNextMainScreen() {
        loginAsMember()
        // Copies the first news item with a new id and title, so the store holds a second,
        // distinct item.
        server.store().put("news", LinkedHashMap(server.store().all("news").first()).apply {
            put("id", "0d7e2c55-3f7a-4a43-9d5e-0c1f8a1b2c3d")
            put("title", "Aufzug wieder in Betrieb")
        })
        // Only a main screen launched after the change is checked for the new title.
        launch(MainActivity::class.java).waitForText("Aufzug wieder in Betrieb")
    }
}
