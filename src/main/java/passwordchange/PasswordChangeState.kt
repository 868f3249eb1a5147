/*
 * Holds the async loading states of the password requirement config and of the password update.
 */
package passwordchange

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import app.config.ConfigSnapshot

data class PasswordChangeState(
    val requirements: Async<ConfigSnapshot> = Uninitialized,
    val update: Async<Unit> = Uninitialized
) : MavericksState
