/*
 * Builds the screen's state by starting three loads as soon as the view model is constructed and
 * copying each result into its own state field. The companion object lets Mavericks create the
 * view model through Hilt's factory.
 */
package newsdetail

import app.config.ConfigRepository
import app.news.NewsDetailRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class NewsDetailEedOnlyViewModel(
    state: NewsDetailEedOnlyState,
    newsRepository: NewsDetailRepository,
    configRepository: ConfigRepository
) : BaseMvRxViewModel<NewsDetailEedOnlyState>(state) {

    init {
        // execute wraps each emitted result as Async, so each field moves from Loading to Success
        // or Fail on its own.
        newsRepository.loadLatest().execute { copy(news = it) }
        configRepository.observeHtml().execute { copy(html = it) }
        configRepository.observeJavascript().execute { copy(javascript = it) }
    }

    companion object :
        MavericksViewModelFactory<NewsDetailEedOnlyViewModel, NewsDetailEedOnlyState> by HiltMavericksViewModelFactory<NewsDetailEedOnlyViewModel, NewsDetailEedOnlyState>(
            NewsDetailEedOnlyViewModel::class.java
        )
}
