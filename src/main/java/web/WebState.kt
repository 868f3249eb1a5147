package web

import de.miritra.brarator.web.WebUrlTarget
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class WebState(
    val url: String,
    val link: Async<WebUrlTarget> = Uninitialized,
) : MavericksState {
    /**
     * One-argument form; link defaults to Uninitialized, as in the primary constructor.
     */
    constructor(url: String) : this(url, Uninitialized)
}
