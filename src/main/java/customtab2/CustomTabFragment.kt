/*
 * Renders an HTML file supplied by the view model as the custom home tab. Each invalidate reads
 * the state and, once the load has succeeded with a file present, enables JavaScript and loads the
 * file's text into the WebView.
 */
package customtab2

import android.annotation.SuppressLint
import app.binding.FragmentCustomTabBinding
import app.home.HomeTab
import app.home.HomeTabProvider
import app.util.value
import app.ui.BaseBindingFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.io.IOException

class CustomTabFragment : BaseBindingFragment<FragmentCustomTabBinding>(FragmentCustomTabBinding::inflate), MavericksView, HomeTabProvider {

  private val viewModel: CustomTabViewModel by fragmentViewModel()

  override fun homeTab(): HomeTab = HomeTab.CUSTOM

  @SuppressLint("SetJavaScriptEnabled")
  override fun invalidate(): Unit = withState(viewModel) { state ->
    val customTab = state.customTab
    if (customTab is Success) {
      customTab().value?.let { file ->
        binding.webview.settings.javaScriptEnabled = true
        try {
          // The whole file is read on each invalidate, and an IOException leaves the WebView
          // showing whatever it had before.
          binding.webview.loadDataWithBaseURL("", file.readText(), "text/html", "utf-8", null)
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }
  }
}
