/*
 * Shows one news item in a WebView once the view model has delivered the news and both settings,
 * and sends tapped links to the mail app, the dialer or a custom tab. invalidate runs on each
 * state change and returns early until all three Async fields are Success. It then sets the title,
 * wraps either the item's HTML or its plain content in a page, and loads an optional picture with
 * Glide. onViewCreated installs the link handler and the force-dark setting each time the view is
 * created.
 */
package newsdetail

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bumptech.glide.Glide
import app.base.applyForceDark
import app.base.dialPhoneNumber
import app.base.openCustomTab
import app.base.sendEmail
import app.home.HomeTabProvider
import app.home.HomeTab
import app.ui.BaseBindingFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentNewsDetailBinding

class NewsDetailFragment :
    BaseBindingFragment<FragmentNewsDetailBinding>(inflater = FragmentNewsDetailBinding::inflate),
    MavericksView,
    HomeTabProvider {

    private val viewModel: NewsDetailEedOnlyViewModel by fragmentViewModel()

    override fun homeTab(): HomeTab = HomeTab.START_EED

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.news !is Success) return@withState
            if (state.html !is Success) return@withState
            if (state.javascript !is Success) return@withState
            val news = state.news()
            binding.newsTitle.text = news.title
            // The link to style.css resolves against the base URL passed below, so the stylesheet
            // is read from the app's webview assets folder.
            val html = """<html><head><link rel="stylesheet" type="text/css" href="style.css" /></head><body style="margin: 0; padding: 0">${if (state.html()) news.html else news.content}</body></html>"""
            // The JavaScript setting only applies when HTML content is shown
            if (state.html()) {
                binding.newsContent.settings.javaScriptEnabled = state.javascript()
            }
            binding.newsContent.loadDataWithBaseURL(
                "file:///android_asset/webview/",
                html,
                "text/html",
                "UTF-8",
                null
            )
            // A colour value of 0 is fully transparent, so the fragment's own background shows
            // behind the page.
            binding.newsContent.setBackgroundColor(0)
            if (news.picture != null) {
                Glide.with(requireContext())
                    .load(news.picture)
                    .into(binding.newsPicture)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Mail, phone and web links are handled outside the WebView
        binding.newsContent.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                if (url.startsWith("mailto:")) {
                    val address = url.substring(7)
                    this@NewsDetailFragment.sendEmail(address)
                } else if (url.startsWith("tel:")) {
                    val number = url.substring(4)
                    this@NewsDetailFragment.dialPhoneNumber(number)
                } else {
                    this@NewsDetailFragment.openCustomTab(url)
                }
                // Returning true stops the WebView from loading any tapped link itself, including
                // ordinary web pages.
                return true
            }
        })
        with(binding.newsContent) { applyForceDark() }
    }
}
