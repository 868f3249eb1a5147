/*
 * Screen state holding the loaded news and the HTML and JavaScript settings, each an Async
 * starting Uninitialized.
 */
package newsdetail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.news.News

data class NewsDetailEedOnlyState(
    val news: Async<News> = Uninitialized,
    val html: Async<Boolean> = Uninitialized,
    val javascript: Async<Boolean> = Uninitialized
) : MavericksState
