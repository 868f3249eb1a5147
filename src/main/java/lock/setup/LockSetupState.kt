/*
 * Tracks the PIN save's progress and outcome, Uninitialized until the first submit.
 */
package lock.setup

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LockSetupState(
    val save: Async<Unit> = Uninitialized
) : MavericksState
