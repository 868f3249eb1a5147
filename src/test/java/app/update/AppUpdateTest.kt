package app.update

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import androidx.lifecycle.ProcessLifecycleOwner
import de.miritra.brarator.core.AppRepositoryImpl
import de.miritra.brarator.login.LoginActivity
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import support.AppTest
import testing.appSingleton

/** S4: the in-app update prompts on the app-update library's fake manager, from the launcher on. */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest : AppTest() {

    private val store get() = appSingleton<FakeAppUpdateManager>("appUpdateManager")

    /**
     * The app asks the store while the process is in the foreground (again on each return to it).
     * Robolectric creates no manifest provider, so androidx.startup never attaches the process
     * lifecycle: the test hands the app's observer the calls ProcessLifecycleOwner would.
     */
    private fun returnToForeground() = appSingleton<AppRepositoryImpl>("appRepositoryImpl").run {
        onStop(ProcessLifecycleOwner.get())
        onStart(ProcessLifecycleOwner.get())
    }

    @Test
    fun optionalUpdateIsOfferedDownloadedAndInstalledButNotWithinADayOfADismissal() {
        store.setUpdateAvailable(2)
        prefs.edit().putLong("optional_dismiss", System.currentTimeMillis() - 60_000).commit()
        val login = launch(LoginActivity::class.java)
        returnToForeground()
        assertNoScreenStarted()
        assertFalse(store.isConfirmationDialogVisible) // dismissed a minute ago: no prompt

        prefs.edit().putLong("optional_dismiss", System.currentTimeMillis() - 25 * 3_600_000L).commit()
        waitUntil("the update offered") { store.isConfirmationDialogVisible }
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        login.waitForText(R.string.app_update_downloaded)
        login.window.decorView.tapText(login.getString(R.string.action_install_app_update))
        waitUntil("the install") { store.isInstallSplashScreenVisible }
    }

    @Test
    fun requiredUpdateBlocksWithoutAnUpdateAndStartsTheImmediateFlowWithOne() {
        server.setUpdateRequired(true) // the launcher's first poll is answered 426
        val login = launch(LoginActivity::class.java)
        var dialog: AlertDialog? = null
        waitUntil("the update-required dialog") {
            dialog = ShadowDialog.getLatestDialog() as? AlertDialog
            dialog?.findViewById<TextView>(android.R.id.message)?.text == login.getString(R.string.description_app_update_required)
        }
        assertFalse(shadowOf(dialog).isCancelable)

        store.setUpdateAvailable(2)
        returnToForeground()
        waitUntil("the immediate update flow") { store.isImmediateFlowVisible }
    }
}
