/*
 * Holds the loaded custom tab file as an Async Optional, Uninitialized before loading starts.
 */
package customtab2

import app.util.Optional
import java.io.File
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class CustomTabState(val customTab: Async<Optional<File>> = Uninitialized) : MavericksState
