/*
 * Mavericks screen state holding the fixed content type plus the asynchronous custom title and
 * content. Both start as Uninitialized until they are loaded.
 */
package de.miritra.brarator.staticcontent

import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class StaticContentState(
    val type: StaticContent.ContentType,
    val customTitle: Async<Optional<String>> = Uninitialized,
    val content: Async<String> = Uninitialized,
) : MavericksState {

    constructor(type: StaticContent.ContentType) : this(type, Uninitialized, Uninitialized)
}
