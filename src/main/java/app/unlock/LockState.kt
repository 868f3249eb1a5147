/*
 * Holds the unlock attempt's result, Uninitialized until an attempt starts.
 */
package app.unlock

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LockState(val unlock: Async<Unit> = Uninitialized) : MavericksState
