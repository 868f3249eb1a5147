/*
 * Holds the screen's resync progress, which starts as Uninitialized before any run begins.
 */
package app.sync2

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class RequiredResyncState(
    val resync: Async<Unit> = Uninitialized
) : MavericksState
