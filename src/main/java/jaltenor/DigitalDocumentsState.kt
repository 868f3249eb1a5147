package jaltenor

import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/* ktlint-disable */
data class DigitalDocumentsState(
    val text: Async<Optional<String>> = Uninitialized,
    // Whether the digital documents have already been accepted in the profile
    val accepted: Async<Boolean> = Uninitialized,
    val mandatory: Async<Boolean> = Uninitialized,
    val accept: Async<Unit> = Uninitialized
) : MavericksState
