package customtab2

import android.annotation.SuppressLint
import app.binding.FragmentCustomTabBinding
import app.home.HomeTab
import app.home.HomeTabProvider
import app.util.getOrNull
import base.BaseBindingFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.io.IOException

class CustomTabFragment : BaseBindingFragment<FragmentCustomTabBinding>(FragmentCustomTabBinding::inflate), MavericksView, HomeTabProvider {

  private val viewModel: CustomTabViewModel by fragmentViewModel()

  override fun getHomeTab(): HomeTab = HomeTab.CUSTOM

  @SuppressLint("SetJavaScriptEnabled")
  override fun invalidate(): Unit = withState(viewModel) { state ->
    val customTab = state.customTab
    // Loading and Fail states leave the web view untouched. An empty Optional also skips loading.
    if (customTab is Success) {
      customTab().getOrNull()?.let { file ->
        binding.webView.settings.javaScriptEnabled = true
        try {
          // Reading the file runs on the main thread each time state changes. An IOException is
          // only printed, so the page keeps whatever it showed before.
          binding.webView.loadDataWithBaseURL("", file.readText(), "text/html", "utf-8", null)
        } catch (e: IOException) {
          e.printStackTrace()
        }
      }
    }
  }
}
