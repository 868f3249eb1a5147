package app.auth

import app.config.ConfigRepository
import app.sync.SyncConfig
import app.util.toOptional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Observable
import io.reactivex.Single
import sync.SyncController

class LoginViewModel(
    initialState: LoginState,
    private val syncRepository: SyncController,
    private val configRepository: ConfigRepository,
    private val loginRepository: LoginRepository,
    private val clientRepository: SyncConfig
) : BaseMvRxViewModel<LoginState>(initialState) {
    private var loggedOutSynced = false

    init {
        // combineLatest emits nothing until all three sources have emitted once.
        Observable.combineLatest(loginRepository.isLoggedIn, loginRepository.pin, configRepository.pinEnabled()) { loggedIn, pin, pinEnabled ->
            LoginData(loggedIn = loggedIn, pin = pin, pinEnabled = pinEnabled)
        }
            .doOnNext {
                // Starts a sync once each time the user is seen logged out: a login's own sync
                // clears the config, which emits again while it runs.
                if (!it.loggedIn && !loggedOutSynced) sync()
                loggedOutSynced = !it.loggedIn
            }
            .execute { copy(loggedIn = it) }

        // Only whether a login information URL exists matters here, not its value.
        configRepository.loadWebUrls(false)
            .map { webUrls -> webUrls.loginInformationUrl != null }
            .execute { copy(information = it) }

        // fromCallable defers reading the base URL until subscription and routes any exception into Fail.
        Single.fromCallable { clientRepository.baseUrl.toOptional() }.execute { copy(clientName = it) }
    }

    private fun sync() {
        // Only completion or failure matters.
        syncRepository.synchronizeForced(false).execute { copy(sync = it) }
    }

    fun login(username: String?, password: String?) {
        val loginIssue = when {
            username.isNullOrBlank() -> LoginIssue.USERNAME_MANDATORY
            password.isNullOrBlank() -> LoginIssue.PASSWORD_MANDATORY
            else -> null
        }
        if (loginIssue == null) {
            // Non-null is guaranteed by the blank checks above.
            loginRepository.login(username!!, password!!).execute { copy(login = it) }
        } else {
            // Reset the login state before reporting the issue as a failure
            setState { copy(login = Uninitialized) }
            // The state is always reset to Uninitialized first, so an identical repeated failure
            // still produces a fresh state change.
            setState { copy(login = Fail(LoginIssueException(loginIssue))) }
        }
    }

    /**
     * Loads the web URLs and pairs them with the chosen destination.
     */
    fun chooseDestination(destination: LoginDestination) {
        // Passes true here but false in init, so the two loads may behave differently.
        configRepository.loadWebUrls(true)
            .map { webUrls -> destination to webUrls }
            .execute { copy(open = it) }
    }

    companion object : MavericksViewModelFactory<LoginViewModel, LoginState> by HiltMavericksViewModelFactory(LoginViewModel::class.java)
}
