package app.unlock

import l1.Async
import l1.MavericksState
import l1.Uninitialized

/**
 * Tracks the running unlock; its Loading state drives the progress bar.
 */
data class LockState(val unlock: Async<Unit> = Uninitialized) : MavericksState
