/*
 * Starts a resynchronization as soon as the view model is created and mirrors its progress into
 * RequiredResyncState.resync through execute.
 */
package app.sync2

import app.sync3.SyncController
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class SyncViewModel(
    state: RequiredResyncState,
    private val syncRepository: SyncController,
) : BaseMvRxViewModel<RequiredResyncState>(state) {

    init {
        observeSync()
    }

    fun observeSync() {
        // Each call subscribes to a new resynchronize run and writes that run's Async into state.
        syncRepository.resynchronize().execute { copy(resync = it) }
    }

    companion object :
        MavericksViewModelFactory<SyncViewModel, RequiredResyncState> by HiltMavericksViewModelFactory<SyncViewModel, RequiredResyncState>(SyncViewModel::class.java)
}
