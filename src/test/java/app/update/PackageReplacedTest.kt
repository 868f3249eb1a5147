package app.update

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.login.LoginActivity
import de.miritra.brarator.update.AppUpdateReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import support.AppTest

/** B4: the package-replaced broadcast clears the update a 426 required, and nothing else does. */
@RunWith(RobolectricTestRunner::class)
class PackageReplacedTest : AppTest() {

    @Test
    fun theReplacedPackageNoLongerAsksForTheUpdate() {
        server.setUpdateRequired(true) // the launcher's first poll is answered 426
        val login = launch(LoginActivity::class.java)
        waitUntil("the update-required dialog") {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text ==
                login.getString(R.string.description_app_update_required)
        }
        assertTrue(prefs.getBoolean("update_required", false))
        server.setUpdateRequired(false)

        AppUpdateReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_REPLACED)) // another app's update
        assertTrue(prefs.getBoolean("update_required", false))

        app.sendBroadcast(Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName))
        waitUntil("the flag cleared") { !prefs.getBoolean("update_required", true) }
        val dialogs = ShadowDialog.getShownDialogs().size
        loginAsMember() // from the launcher to the main screen, with no update dialog on the way
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }
}
