/*
 * Checks that deregistration asks first and does nothing when cancelled. When confirmed, it must
 * remove the member's login from the fake server, clear login_verified and, after a closing
 * message, lead to the login screen. tapDeregister scrolls the profile list to its last row, taps
 * "Konto löschen" and returns the question dialog.
 */
package profile

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** P7: deregistration from the profile reaches the server and logs the member out. */
@RunWith(RobolectricTestRunner::class)
class DeregistrationTest : AppTest() {

    private fun Activity.tapDeregister(): AlertDialog {
        val list = findViewById<RecyclerView>(R.id.profile_list)
        // The list lays out only rows that fit, so it is scrolled to the last position before the
        // row's text can be found.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        waitUntil("the deregistration row") { "Konto löschen" in texts() }
        window.decorView.tapText("Konto löschen")
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun deregistrationAsksFirstThenDeletesTheAccountAndLogsOut() {
        shadowOf(loginAsMember()).clickMenuItem(R.id.action_profile)
        val profile = nextActivity("profile")
        profile.waitForText("Maria Muster")

        // Cancelled: nothing reaches the server.
        profile.tapDeregister().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        assertNoScreenStarted(500)
        // After the cancel, the login entry is still in the server's store.
        assertNotNull(server.store().get("logins", "mieter@example.org"))

        profile.tapDeregister().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Matching the message text ensures the wait ends on the success dialog, not on the
        // question that was just answered.
        waitUntil("the confirmation") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true
            && ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message)?.text == "Ihr Konto wurde gelöscht." }
        assertNull(server.store().get("logins", "mieter@example.org"))
        // The default is true, so this holds only once login_verified is stored as false.
        assertEquals(false, prefs.getBoolean("login_verified", true))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java, nextActivity("login").javaClass)
    }
}
