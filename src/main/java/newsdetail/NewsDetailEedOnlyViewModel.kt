package newsdetail

import app.config.ConfigRepository
import app.news.NewsDetailRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import m1.d_2

class NewsDetailEedOnlyViewModel(
    state: NewsDetailEedOnlyState,
    newsRepository: NewsDetailRepository,
    configRepository: ConfigRepository
) : BaseMvRxViewModel<NewsDetailEedOnlyState>(state) {

    init {
        newsRepository.loadLatest().execute { copy(news = it) }
        configRepository.htmlEnabled().execute { copy(html = it) }
        configRepository.javascriptEnabled().execute { copy(javascript = it) }
    }

    companion object :
        MavericksViewModelFactory<NewsDetailEedOnlyViewModel, NewsDetailEedOnlyState> by d_2<NewsDetailEedOnlyViewModel, NewsDetailEedOnlyState>(
            NewsDetailEedOnlyViewModel::class.java
        )
}
