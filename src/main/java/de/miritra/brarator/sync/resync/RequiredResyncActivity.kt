package de.miritra.brarator.sync.resync

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import base.BaseActivity
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import de.miritra.brarator.databinding.ActivityRequiredResyncBinding
import util.errorMessage
import util.openMainActivity
import app.sync2.RequiredResyncState
import app.sync2.SyncViewModel

/**
 * Blocks use until a required resync succeeds, then opens the main activity.
 */
class RequiredResyncActivity : BaseActivity<ActivityRequiredResyncBinding>(ActivityRequiredResyncBinding::inflate), MavericksView {

  private val viewModel: SyncViewModel by viewModel()

  private fun onResyncClicked(view: View) {
    viewModel.observeSync()
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      if (state.resync is Loading) {
        binding.progressBar.isVisible = true
      } else {
        binding.progressBar.isGone = true
      }
      // Retry is enabled only after a failure, so a second click cannot start a parallel sync.
      if (state.resync is Fail) {
        binding.errorText.isVisible = true
        binding.retryButton.isEnabled = true
        binding.errorText.text = errorMessage((state.resync as Fail).error)
      } else {
        binding.errorText.isGone = true
        binding.retryButton.isEnabled = false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.retryButton.setOnClickListener(::onResyncClicked)
    // Redraws on every state change so the progress, error and retry views match resync.
    viewModel.subscribe(this) { postInvalidate() }
    // uniqueOnly() fires once per distinct success, so the main activity is not reopened for the
    // same result.
    viewModel.onAsync(RequiredResyncState::resync, uniqueOnly()) {
      openMainActivity(true, true)
    }
  }
}
