/*
 * Shows one news item in a WebView, with its title and picture above it. A Mavericks view model,
 * keyed by the id and fetch flag passed in the arguments, supplies three async values: the item,
 * whether to render its HTML body, and whether to enable JavaScript. invalidate renders the item
 * only once all three have succeeded. Until then it shows the progress bar when fetching is
 * allowed. Taps on links in the WebView are routed to mail, dialer or custom-tab helpers.
 */
package de.miritra.brarator.news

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
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentNewsDetailBinding
import java.util.UUID
import app.news.NewsDetailParams
import app.news.NewsDetailViewModel
import app.ui.BaseBindingFragment

class NewsDetailFragment : BaseBindingFragment<FragmentNewsDetailBinding>(FragmentNewsDetailBinding::inflate), MavericksView {

    //region View model
    private val viewModel: NewsDetailViewModel by fragmentViewModel()
    //endregion

    //region Lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every link tap is handled here and never navigates inside the WebView, because the
        // method always returns true.
        binding.newsContent.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (url.startsWith("mailto:")) {
                    // Obtain the email address from the link
                    val emailAddress = url.substring(7)
                    this@NewsDetailFragment.sendEmail(emailAddress)
                } else if (url.startsWith("tel:")) {
                    // Obtain the phone number from the link
                    val phoneNumber = url.substring(4)
                    this@NewsDetailFragment.dialPhoneNumber(phoneNumber)
                } else {
                    // Open all other links
                    this@NewsDetailFragment.openCustomTab(url)
                }
                return true
            }
        }
        binding.newsContent.applyForceDark()
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.news is Success && state.html is Success && state.javascript is Success) {
            with(state.news()) {
                binding.newsTitle.text = title
                // The JavaScript setting is touched only in HTML mode. In plain mode, the WebView
                // keeps whatever setting it already had.
                if (state.html()) {
                    binding.newsContent.settings.javaScriptEnabled = state.javascript()
                }
                // This asset base URL makes the relative "style.css" link resolve to the bundled
                // stylesheet. The body is either the item's html or its content, depending on
                // state.html.
                binding.newsContent.loadDataWithBaseURL("file:///android_asset/webview/",
                    """<html><head><link rel="stylesheet" type="text/css" href="style.css" /></head><body style="margin: 0; padding: 0">${
                        if (state.html()) {
                            this.html
                        } else {
                            this.content
                        }
                    }</body></html>""",
                    "text/html",
                    "UTF-8",
                    null)
                // A transparent background lets the fragment's own background show through,
                // including in dark mode.
                binding.newsContent.setBackgroundColor(0x00000000)
                // Glide is called only when a picture is set; otherwise the image view is left
                // untouched.
                picture?.also {
                    Glide.with(requireContext()).load(it).into(binding.newsPicture)
                }
            }
            binding.showNews.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        } else if (state.fetchIfMissing) {
            binding.showNews.visibility = View.GONE
            binding.progress.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        // The WebView is torn down before super.onDestroyView, while the binding is still
        // available.
        binding.newsContent.removeAllViews()
        binding.newsContent.destroy()
        super.onDestroyView()
    }
    //endregion

    companion object NewsDetailFragmentFactory {

        fun newInstance(id: UUID, fetchIfMissing: Boolean): NewsDetailFragment {
            return NewsDetailFragment().apply {
                arguments = NewsDetailParams(id, fetchIfMissing).asMavericksArgs()
            }
        }
    }
}
