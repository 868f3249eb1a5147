/*
 * Shared base for activities that bind to one MainViewModel holding GlobalState and react to its
 * changes. In onCreate it subscribes so every state change redraws the view, sends the user to
 * LockActivity when lock turns true, and drives the in-app update flow from appUpdateState and
 * startAppUpdate. That flow can show an install snackbar, show a blocking dialog or launch the
 * system update screen. Subclasses that also implement UserInputScreen get a back-press callback
 * that finishes at once when nothing is unsaved and otherwise hands the screen an
 * ExitDialogListener. Subclasses may override the two empty update hooks to show progress.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBinding
import app.base.UserInputScreen.ConfirmListener
import appupdate.UpdateState
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.model.InstallStatus
import de.miritra.brarator.lock.unlock.LockActivity
import kotlin.system.exitProcess
import ui.BindingActivity

abstract class BaseActivity<VB : ViewBinding>(bindingFactory: (LayoutInflater) -> VB) :
    BindingActivity<VB>(bindingFactory), MavericksView {

    /**
     * Created lazily through the Mavericks provider, keyed by the class name in this activity's
     * view-model scope. The intent's "mavericks:arg" extra, if present, is passed as the argument.
     */
    protected val viewModel: MainViewModel by lifecycleAwareLazy(this) {
        val args = intent.extras?.get("mavericks:arg")
        MavericksViewModelProvider.get(
            MainViewModel::class.java,
            GlobalState::class.java,
            ActivityViewModelContext(this, args),
            MainViewModel::class.java.name
        )
    }

    // Only registered for screens that implement UserInputScreen
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // This cast holds because onCreate adds the callback only when the activity implements
            // UserInputScreen.
            val screen = this@BaseActivity as UserInputScreen
            if (!screen.hasUnsavedInput()) {
                screen.resetUserInput()
                finish()
                return
            }
            // With unsaved input the activity stays open. The screen receives a listener whose
            // onCancel resets the input and finishes, while onConfirm does nothing.
            screen.setUserInputListener(ExitDialogListener(screen, this@BaseActivity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.subscribe(this) {
            postInvalidate()
        }

        // uniqueOnly delivers each lock value once, so a resubscription does not relaunch for the
        // same value. LockActivity itself is skipped so it does not start itself again.
        viewModel.onAsync(GlobalState::lock, uniqueOnly()) { isLocked ->
            if (isLocked) {
                if (this !is LockActivity) {
                    startActivityFromActivity(LockActivity::class, clearTask = true)
                }
            }
        }

        // Optional or required availability, and a required update already in progress, all launch
        // the update flow through updateLauncher. A required update that cannot be obtained leaves
        // only the dialog that ends the process.
        viewModel.onAsync(GlobalState::appUpdateState, uniqueOnly()) {
            when (it) {
                UpdateState.OPTIONAL_DOWNLOADED -> {
                    showUpdateSnackbar()
                }
                UpdateState.OPTIONAL_AVAILABLE,
                UpdateState.REQUIRED_AVAILABLE,
                UpdateState.REQUIRED_IN_PROGRESS -> {
                    viewModel.startUpdateFlow(updateLauncher)
                }
                UpdateState.REQUIRED_UNAVAILABLE -> {
                    showUpdateRequiredDialog()
                }
                else -> {
                    // nothing to do
                }
            }
        }

        // Without uniqueOnly every emitted install state is handled. While DOWNLOADING, progress
        // goes to onDownloadProgress, for example 2000000 of 10000000 bytes. Any other status
        // calls onAppUpdateAvailable, and DOWNLOADED also shows the install snackbar.
        viewModel.onAsync(GlobalState::startAppUpdate) {
            if (it.installStatus() == InstallStatus.DOWNLOADING) {
                onDownloadProgress(it.bytesDownloaded(), it.totalBytesToDownload())
            } else {
                onAppUpdateAvailable()
            }
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }

        if (this is UserInputScreen) {
            onBackPressedDispatcher.addCallback(this, backPressedCallback)
        }
    }

    override fun onStart() {
        super.onStart()

        // This is re-checked on every start because the uniqueOnly subscription reports
        // OPTIONAL_DOWNLOADED only once, so the prompt reappears when the activity returns to the
        // foreground.
        withState(viewModel) { state ->
            if (state.appUpdateState() == UpdateState.OPTIONAL_DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        (this as? UserInputScreen)?.resetUserInput()
        return super.onSupportNavigateUp()
    }

    private class ExitDialogListener(
        private val screen: UserInputScreen,
        private val baseActivity: BaseActivity<*>,
    ) : ConfirmListener {
        override fun onConfirm() {}
        override fun onCancel() {
            screen.resetUserInput()
            baseActivity.finish()
        }
    }

    protected open fun onAppUpdateAvailable() {

    }

    protected open fun onDownloadProgress(bytesDownloaded: Long, totalBytesToDownload: Long) {

    }

    /**
     * This is registered in a property initializer, so registration happens before the activity
     * starts, as the result API requires. Any non-OK result ends the process for required updates
     * and dismisses the update otherwise.
     */
    private val updateLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            withState(viewModel) { state ->
                if (state.appUpdateState() == UpdateState.REQUIRED_AVAILABLE || state.appUpdateState() == UpdateState.REQUIRED_IN_PROGRESS) {
                    terminateProcess()
                } else {
                    viewModel.dismissUpdate()
                }
            }
        }
    }

    /**
     * It returns Nothing, so no caller code runs after it.
     */
    private fun terminateProcess(): Nothing {
        finish()
        exitProcess(0)
    }

    private var updateSnackbar: Snackbar? = null

    private fun showUpdateSnackbar() {
        // The snackbar can be requested from onStart, the state subscription and startAppUpdate,
        // so it skips when an earlier one is still shown or queued.
        if (updateSnackbar?.isShownOrQueued == true) return
        // Indefinite length keeps it visible until the user taps install, which calls
        // completeUpdate.
        updateSnackbar = Snackbar.make(
            findViewById(android.R.id.content),
            R.string.app_update_downloaded,
            Snackbar.LENGTH_INDEFINITE
        )
        updateSnackbar?.setAction(R.string.action_install_app_update) {
            viewModel.completeUpdate()
        }
        updateSnackbar?.show()
    }

    private fun showUpdateRequiredDialog() {
        // The dialog is not cancelable, so OK, which ends the process, is the only way out.
        AlertDialog.Builder(this)
            .setMessage(R.string.description_app_update_required)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                terminateProcess()
            }
            .setCancelable(false)
            .show()
    }
}
