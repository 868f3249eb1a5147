/*
 * Login screen state: each Async field starts Uninitialized and is set by LoginViewModel's execute
 * calls; login holds Fail(LoginIssueException) for blank input.
 */
package app.auth

import app.config.PasswordConfig
import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LoginState(
    val loggedIn: Async<LoginData> = Uninitialized,
    val information: Async<Boolean> = Uninitialized,
    val clientName: Async<Optional<String>> = Uninitialized,
    val login: Async<Boolean> = Uninitialized,
    val sync: Async<Unit> = Uninitialized,
    val open: Async<Pair<LoginDestination, PasswordConfig>> = Uninitialized
) : MavericksState
