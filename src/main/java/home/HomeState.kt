package home

import app.sync3.SyncState
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * State of the main screen's view model (AppComponent's view-model id 55): the result of the
 * latest foreground sync.
 */
data class HomeState(
    val syncStatus: Async<SyncState> = Uninitialized,
) : MavericksState
