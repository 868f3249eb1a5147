/*
 * Shows a web page in a WebView whose address comes from WebViewModel state. The fragment loads
 * the state's url in invalidate, hands clicked links to the view model, and reacts to each
 * resolved target by staying, opening a custom tab, starting login or opening registration.
 * JavaScript is enabled so that injected scripts can hide parts of each finished page, and a
 * progress bar tracks loading.
 */
package de.miritra.brarator.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ui.BaseBindingFragment
import app.binding.WebBinding
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.brarator.register.RegisterActivity
import app.base.openCustomTab
import app.base.openLoginWithCredentials
import app.base.startActivityFromFragment
import web.WebState

class WebFragment : BaseBindingFragment<WebBinding>(WebBinding::inflate),
    MavericksView {
    companion object {
        fun newInstance(url: String): WebFragment {
            return WebFragment().apply {
                // Mavericks reads the fragment's initial state argument under this key.
                arguments = Bundle().apply { putString("mavericks:arg", url) }
            }
        }
    }

    private val viewModel: WebViewModel by fragmentViewModel()

    /**
     * Comparing with the WebView's current url keeps repeated state emissions from reloading the
     * same page.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (binding.web.url != state.url) binding.web.loadUrl(state.url)
    }

    private fun runJavascript(js: String) {
        // The javascript: scheme runs the script in the current page, and ending with void(0)
        // makes the result undefined so the WebView does not replace the page with it.
        binding.web.loadUrl("javascript:$js void(0);")
    }

    private fun hideElementById(id: String) =
        runJavascript("document.getElementById(\"$id\").style.display='none';")

    private fun hideFirstTagByName(id: String) =
        runJavascript("document.getElementsByTagName(\"$id\")[0].style.display='none';")


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.web.settings.javaScriptEnabled = true
        binding.web.settings.domStorageEnabled = true
        binding.web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.progressBar.setProgress(newProgress, true)
            }
        }
        binding.web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean = withState(viewModel) {
                val url = request.url.toString()
                if (url != it.url) {
                    viewModel.openLink(url)
                    true
                } else false
            }

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                binding.progressBar.visibility = View.VISIBLE
            }

            // hide the page's cookie banner and navigation
            override fun onPageFinished(view: WebView, url: String) {
                hideElementById("acceptCookies")
                hideFirstTagByName("nav")
                binding.progressBar.visibility = View.GONE
            }
        }
        // The handler runs only for success values, and uniqueOnly keeps it from running again for
        // a value it has already handled, such as after the view is recreated.
        viewModel.onAsync(WebState::link, uniqueOnly()) {
            when (it) {
                is WebUrlTarget.External -> openCustomTab(it.url)
                is WebUrlTarget.Internal -> Unit // loaded through the state's url in invalidate()
                WebUrlTarget.Ignored -> openLoginWithCredentials()
                WebUrlTarget.Passthrough -> startActivityFromFragment(RegisterActivity::class)
            }
        }
    }
}
