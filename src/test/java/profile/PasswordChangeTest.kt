/*
 * Drives the password change screen as a logged-in member through three refused submissions and
 * then a valid one. Each refused submission waits for its own error text, and the valid one is
 * checked against the server's stored login. The local submit helper fills all three fields before
 * each tap, so every attempt replaces the earlier entries.
 */
package profile

import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.profile.passwordchange.PasswordChangeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** L4: the password change form's checks, then the change on the server. */
@RunWith(RobolectricTestRunner::class)
class PasswordChangeTest : AppTest() {

    @Test
    fun passwordChangeChecksItsFieldsThenChangesThePasswordOnTheServer() {
        loginAsMember()
        val screen = launch(PasswordChangeActivity::class.java)
        fun submit(old: String, new: String, confirm: String) {
            screen.type(R.id.password_old, old)
            screen.type(R.id.password_new, new)
            screen.type(R.id.password_confirm, confirm)
            screen.tap(R.id.action_send)
        }
        // A valid, matching new pair with a wrong old password leaves only the old-password check
        // to refuse it.
        submit("Falsch123!", "Sommer2026!x", "Sommer2026!x")
        screen.waitForText(R.string.error_invalid_old_password)
        submit("Geheim123!", "sommer", "sommer")
        screen.waitForText(R.string.error_password_invalid)
        // The new value stays valid here and only the confirmation differs, so the mismatch check
        // alone applies.
        submit("Geheim123!", "Sommer2026!x", "Sommer2026!y")
        screen.waitForText(R.string.error_passwords_do_not_match)

        submit("Geheim123!", "Sommer2026!x", "Sommer2026!x")
        // Success shows as a dialog rather than as screen text, so the latest dialog is polled.
        waitUntil("the success dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Sommer2026!x", server.store().get("logins", "mieter@example.org")["password"])
    }
}
