/*
 * Drives app-wide state: at construction it turns streams from the sync controller, the login and
 * config repositories and the update source into GlobalState fields through execute, which wraps
 * each stream as Loading, Success or Fail. The update methods pass user actions on to the update
 * source. Dismissing and completing run only for their side effects, and their subscriptions are
 * released when the ViewModel is cleared, while starting the flow records its result in
 * startAppUpdate.
 */
package app.base

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.auth.LoginRepository
import app.config.ConfigRepository
import appupdate.AppUpdateSource
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Observable
import sync.SyncController

class MainViewModel(
    state: GlobalState,
    syncPollRepository: SyncController,
    loginRepository: LoginRepository,
    configRepository: ConfigRepository,
    private val appUpdateRepository: AppUpdateSource
) : BaseMvRxViewModel<GlobalState>(state) {

    init {
        syncPollRepository.observeSyncing().execute { copy(polling = it) }

        // combineLatest emits only once all five sources have emitted, then recomputes on any
        // change, so the lock is not re-checked merely as time passes. Minutes use integer
        // division: an unlock 5 min 59 s ago gives 5, which does not exceed a lockTime of 5, while
        // 6 minutes does.
        Observable.combineLatest(
            loginRepository.isLoggedIn,
            loginRepository.lockMinutes,
            loginRepository.lastUnlockTime,
            loginRepository.pin,
            configRepository.observePinCodeEnabled(),
            ::LockData
        )
            .map {
                // Locks only when the pin code is enabled, the user is logged in, a pin exists and
                // the minutes since unlocking exceed lockTime.
                it.isPinCodeEnabled &&
                    (System.currentTimeMillis() - it.unlockTime) / (1000 * 60) > it.lockTime &&
                    it.isLoggedIn &&
                    it.pin != null
            }
            .execute { copy(lock = it) }

        appUpdateRepository.getUpdateState().execute { copy(appUpdateState = it) }
    }

    fun dismissUpdate() {
        appUpdateRepository.dismissOptionalUpdate()
            .subscribe()
            .disposeOnClear()
    }

    fun completeUpdate() {
        appUpdateRepository.completeUpdate()
            .subscribe()
            .disposeOnClear()
    }

    fun startUpdateFlow(
        activityResultLauncher: ActivityResultLauncher<IntentSenderRequest>
    ) {
        appUpdateRepository.startAppUpdate(activityResultLauncher)
            .execute { copy(startAppUpdate = it) }
    }

    companion object : MavericksViewModelFactory<MainViewModel, GlobalState> by HiltMavericksViewModelFactory<MainViewModel, GlobalState>(MainViewModel::class.java)
}
