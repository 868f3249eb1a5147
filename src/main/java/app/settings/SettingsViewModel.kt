/*
 * Backs the settings screen with SettingsState. On creation it loads the notification permission,
 * app version, client base URL and PIN state. Its public methods start a resync or a push toggle.
 * Each stream goes through Mavericks execute, which subscribes to it and writes Loading, Success
 * or Fail into one state field.
 */
package app.settings

import app.auth.LoginRepository
import app.base.AppVersionInfo
import app.config.ConfigRepository
import app.sync.SyncConfig
import app.util.PermissionChecker
import app.util.toOptional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import io.reactivex.Single
import sync.SyncController

class SettingsViewModel(
    state: SettingsState,
    private val syncRepository: SyncController,
    private val settingsRepository: SettingsRepository,
    clientRepository: SyncConfig,
    configRepository: ConfigRepository,
    private val loginRepository: LoginRepository,
    private val permissionUtils: PermissionChecker,
    applicationUtils: AppVersionInfo
) : BaseMvRxViewModel<SettingsState>(state) {

    /**
     * Lets Mavericks build this view model through Hilt, so that the constructor dependencies are
     * injected.
     */
    companion object : MavericksViewModelFactory<SettingsViewModel, SettingsState> by hiltMavericksViewModelFactory()

    init {
        checkPermission()

        Single
            .fromCallable { applicationUtils.versionName }
            .execute { copy(appVersion = it) }

        Single
            .fromCallable { clientRepository.baseUrl.toOptional() }
            .execute { copy(clientName = it) }

        /**
         * Both of these are streams that are kept open, so the state updates on every emission,
         * not only once.
         */
        configRepository.observePinCodeEnabled()
            .execute { copy(pinCodeEnabled = it) }

        loginRepository.pin
            .map { it.isPresent }
            .execute { copy(pinCodeSet = it) }
    }

    /**
     * Can be called again at any time; each call re-reads the permission and replaces
     * notificationPermission.
     */
    fun checkPermission() {
        // An unknown (null) permission state counts as granted
        Single
            .fromCallable { permissionUtils.checkPostNotifications() != false }
            .execute { copy(notificationPermission = it) }
    }

    fun resetUnlockTime() {
        // Unlike the other actions, this result is not kept in the state; the subscription is only
        // disposed when the view model is cleared.
        loginRepository.resetUnlockTime().subscribe().disposeOnClear()
    }

    fun resynchronize() {
        syncRepository.synchronize().execute { copy(resynchronize = it) }
    }

    /**
     * With PushSettingsRepository, the stored preference changes only if this completes; a failure
     * appears as Fail in updateNewsPush.
     */
    fun setNewsPush(activated: Boolean) {
        settingsRepository.updateNewsPush(activated)
            .execute { copy(updateNewsPush = it) }
    }

    fun setDocumentPush(activated: Boolean) {
        settingsRepository.updateDocumentPush(activated)
            .execute { copy(updateDocumentPush = it) }
    }

    fun setEnquiryPush(activated: Boolean) {
        settingsRepository.updateEnquiryPush(activated)
            .execute { copy(updateEnquiryPush = it) }
    }
}
