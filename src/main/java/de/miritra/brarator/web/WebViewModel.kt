package de.miritra.brarator.web

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import hilt.hiltMavericksViewModelFactory
import state.WebState

class WebViewModel(initialState: WebState, private val urlHandler: DeepLinkResolver) :
    MavericksViewModel<WebState>(initialState) {
    companion object : MavericksViewModelFactory<WebViewModel, WebState> by hiltMavericksViewModelFactory()

    fun openLink(linkUrl: String) {
        withState { state ->
            if (linkUrl == state.url) return@withState
            urlHandler.resolve(linkUrl).execute {
                copy(
                    url = (it() as? WebUrlTarget.InApp)?.url ?: url,
                    link = it,
                )
            }
        }
    }
}
