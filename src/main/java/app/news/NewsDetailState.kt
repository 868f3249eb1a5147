/*
 * Holds the Mavericks state of the news detail: the requested id and flag, plus async results for
 * the news and two config flags.
 */
package app.news

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.news.News
import java.util.UUID

data class NewsDetailState(
        val id: UUID,
        val fetchIfMissing: Boolean,
        val news: Async<News> = Uninitialized,
        val html: Async<Boolean> = Uninitialized,
        val javascript: Async<Boolean> = Uninitialized
) : MavericksState {
    /**
     * Builds the first state from the params, with all three async fields left Uninitialized.
     */
    constructor(params: NewsDetailParams) : this(params.id, params.fetchIfMissing)
}
