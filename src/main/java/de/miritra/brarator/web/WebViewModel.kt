/*
 * Resolves a clicked link and records each stage of the result as the state's link, changing url
 * only for internal targets.
 */
package de.miritra.brarator.web

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import web.WebState

class WebViewModel(initialState: WebState, private val urlHandler: DeepLinkResolver) :
    BaseMvRxViewModel<WebState>(initialState) {
    companion object : MavericksViewModelFactory<WebViewModel, WebState> by hiltMavericksViewModelFactory()

    fun openLink(linkUrl: String) {
        withState { state ->
            if (linkUrl == state.url) return@withState
            // it() is null until the result succeeds, so url stays the same while loading, on
            // failure and for targets that are not internal.
            urlHandler.resolve(linkUrl).execute {
                copy(
                    url = (it() as? WebUrlTarget.Internal)?.url ?: url,
                    link = it,
                )
            }
        }
    }
}
