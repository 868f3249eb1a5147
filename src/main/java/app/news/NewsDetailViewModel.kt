/*
 * As soon as it is created, the view model starts loading the news and two config flags into
 * NewsDetailState, and marks the news read.
 */
package app.news

import app.config.ConfigRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory

class NewsDetailViewModel(
        state: NewsDetailState,
        private val newsRepository: NewsDetailRepository,
        configRepository: ConfigRepository
) : BaseMvRxViewModel<NewsDetailState>(state) {
    init {
        newsRepository.loadOne(state.id, state.fetchIfMissing)
                .doOnNext {
                    // Runs on each news emission, so each one sends another markAsRead; the
                    // subscription is disposed when the view model is cleared.
                    newsRepository.markAsRead(state.id).subscribe().disposeOnClear()
                }
                .execute { copy(news = it) }
        configRepository.observeHtml().execute { copy(html = it) }
        configRepository.observeJavascript().execute { copy(javascript = it) }
    }

    /**
     * Lets Mavericks create this view model through Hilt.
     */
    companion object : MavericksViewModelFactory<NewsDetailViewModel, NewsDetailState> by hiltMavericksViewModelFactory()
}
