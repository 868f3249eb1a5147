/*
 * Checks auto-lock against the time since the last unlock, the lock time picked in the settings,
 * PIN unlock with logout after the third wrong PIN, and a PIN change. Each test logs in first; the
 * first two then backdate the stored unlock time with unlockedMinutesAgo, so that launching
 * MainActivity either starts the lock screen or starts nothing. The PIN tests pass a known PIN to
 * loginAsMember and type it into the lock or change screens.
 */
package lock

import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.ListPreference
import androidx.preference.Preference
import app.settings.SettingsFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.settings.SettingsActivity
import de.miritra.brarator.lock.unlock.LockActivity
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** S3 auto-lock and the lock time chosen in the settings (H3), L7 unlock with the PIN set up at login (L5), L6 PIN change from the settings. */
@RunWith(RobolectricTestRunner::class)
class LockTest : AppTest() {

    /**
     * Stores the unlock time as epoch milliseconds minus minutes × 60_000, so 10 gives 600_000 ms
     * ago. commit() writes synchronously, so the value is in place before the next launch.
     */
    private fun unlockedMinutesAgo(minutes: Long) =
        prefs.edit().putLong("unlock_time", System.currentTimeMillis() - minutes * 60_000).commit()

    @Test
    fun screenLocksOnlyOnceTheLockTimeHasPassedSinceUnlock() {
        loginAsMember()
        // lock_time is 20 minutes: 10 minutes keep the screen open ...
        unlockedMinutesAgo(10)
        launch(MainActivity::class.java)
        // Ten minutes is under the 20-minute lock time, so no lock screen may start.
        assertNoScreenStarted()
        // ... 70 minutes (not a whole hour later than 10) lock it.
        unlockedMinutesAgo(70)
        launch(MainActivity::class.java)
        assertEquals(LockActivity::class.java, nextActivity("lock screen").javaClass)
    }

    @Test
    fun lockTimeChosenInTheSettingsIsShownInMinutesAndLocks() {
        loginAsMember()
        val settings = launch(SettingsActivity::class.java)
        val lockTime = settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .findPreference<ListPreference>("lock_time")!!
        assertEquals("Nach 20 Minuten", lockTime.summary)
        lockTime.performClick()
        waitUntil("the lock time choice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.run { performItemClick(null, 1, 1) }
        // Position 1 in the dialog's list is the entry whose summary reads "Nach 1 Minute". The
        // wait covers the summary updating after the click.
        waitUntil("the chosen summary", seen = { lockTime.summary }) { lockTime.summary == "Nach 1 Minute" }
        // Two minutes is past the new one-minute lock time but would be inside the old 20 minutes.
        unlockedMinutesAgo(2)
        launch(MainActivity::class.java)
        assertEquals(LockActivity::class.java, nextActivity("lock screen").javaClass)
    }

    @Test
    fun rightPinUnlocksAndTheThirdWrongOneLogsOut() {
        loginAsMember(pin = "1234")
        var lock = launch(LockActivity::class.java)
        lock.type(R.id.pin_field, "0000")
        // A wrong PIN only shows error_pin and the lock screen stays.
        lock.waitForText(R.string.error_pin)
        lock.type(R.id.pin_field, "1234")
        assertEquals(MainActivity::class.java, nextActivity("main screen after unlock").javaClass)

        lock = launch(LockActivity::class.java)
        val field = lock.findViewById<EditText>(R.id.pin_field)
        for (pin in listOf("1111", "2222")) {
            // Clearing the error before each attempt makes the wait see an error raised by this
            // wrong PIN, not the one left from the attempt before.
            field.error = null
            field.setText(pin)
            lock.waitForText(R.string.error_pin)
        }
        // The third wrong PIN in a row ends the session instead of showing error_pin again.
        field.setText("3333")
        val login = nextActivity("login after the third wrong PIN")
        assertEquals(LoginActivity::class.java, login.javaClass)
        login.waitForText(R.string.pin_logout_error_msg)
        // The default is true, so the assert fails if login_verified is still set or has no value.
        assertEquals(false, prefs.getBoolean("login_verified", true))
    }

    @Test
    fun pinChangeFromSettingsWantsTheOldPinAndTheNewOneUnlocks() {
        loginAsMember(pin = "1234")
        val settings = launch(SettingsActivity::class.java)
        settings.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()
            .findPreference<Preference>("lock_pin_btn")!!.performClick()
        val edit = nextActivity("PIN change")
        edit.type(R.id.pin_old_field, "9999")
        // A wrong old PIN is rejected with lock_old_pin_error before anything is saved.
        edit.waitForText(R.string.lock_old_pin_error)
        edit.type(R.id.pin_old_field, "1234")
        edit.type(R.id.pin_new_field, "5678")
        // The save button is tapped only once it is enabled after both fields are filled.
        waitUntil("save enabled") { edit.findViewById<View>(R.id.savePinBtn).isEnabled }
        edit.tap(R.id.savePinBtn)
        assertEquals(MainActivity::class.java, nextActivity("main screen after the change").javaClass)

        val lock = launch(LockActivity::class.java)
        lock.type(R.id.pin_field, "1234")
        // After the change the old PIN 1234 no longer unlocks.
        lock.waitForText(R.string.error_pin)
        lock.type(R.id.pin_field, "5678")
        assertEquals(MainActivity::class.java, nextActivity("main screen after unlock").javaClass)
    }
}
