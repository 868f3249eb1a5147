/*
 * Shows a screen that stays until a resync succeeds. The retry button asks SyncViewModel to start
 * syncing, and every state change re-renders the progress and error views through invalidate. A
 * successful resync opens the main activity.
 */
package de.miritra.brarator.sync.resync

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.binding.RequiredResyncBinding
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import app.base.errorMessage
import app.base.openMainActivity
import app.sync2.RequiredResyncState
import app.sync2.SyncViewModel

class RequiredResyncActivity : BaseActivity<RequiredResyncBinding>(RequiredResyncBinding::inflate), MavericksView {

  private val syncViewModel: SyncViewModel by viewModel()

  private fun onResyncClicked(view: View) {
    syncViewModel.observeSync()
  }

  /**
   * The progress view shows only while resync is Loading. The error text and an enabled retry
   * button appear only on Fail, so retry stays disabled in every other state.
   */
  override fun invalidate() {
    withState(syncViewModel) { state ->
      if (state.resync is Loading) {
        binding.resyncProgress.isVisible = true
      } else {
        binding.resyncProgress.isGone = true
      }
      if (state.resync is Fail) {
        binding.resyncError.isVisible = true
        binding.resyncRetry.isEnabled = true
        binding.resyncError.text = errorMessage(this, (state.resync as Fail).error)
      } else {
        binding.resyncError.isGone = true
        binding.resyncRetry.isEnabled = false
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding.resyncRetry.setOnClickListener(::onResyncClicked)
    syncViewModel.subscribe(this) { postInvalidate() }
    // This callback runs when resync becomes Success. uniqueOnly keeps the same value from being
    // delivered again, for example after the activity is recreated.
    syncViewModel.onAsync(RequiredResyncState::resync, uniqueOnly()) {
      openMainActivity(true, true)
    }
  }
}
