package customtab2

import app.util.Optional
import java.io.File
import l1.Async
import l1.MavericksState
import l1.Uninitialized

/**
 * Holds the custom tab load result; an empty Optional means no file is available.
 */
data class CustomTabState(val customTab: Async<Optional<File>> = Uninitialized) : MavericksState
