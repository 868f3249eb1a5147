/*
 * Holds the two async results the PIN-edit screen renders: old-PIN check and save.
 */
package lock.editpin

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LockEditPinState(
    val oldPinValid: Async<Boolean> = Uninitialized,
    val saveNewPin: Async<Unit> = Uninitialized
) : MavericksState
