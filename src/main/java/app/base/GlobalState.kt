/*
 * Holds app-wide Mavericks state for sync polling, the pin lock decision, the update state and the
 * update start result; each field stays Uninitialized until MainViewModel executes its stream.
 */
package app.base

import appupdate.UpdateState
import com.google.android.play.core.install.InstallState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class GlobalState(
    val polling: Async<Boolean> = Uninitialized,
    val lock: Async<Boolean> = Uninitialized,
    val appUpdateState: Async<UpdateState> = Uninitialized,
    val startAppUpdate: Async<InstallState> = Uninitialized,
) : MavericksState
