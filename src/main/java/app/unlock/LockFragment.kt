/*
 * Lets the user unlock the app with a biometric prompt, offered only when BiometricHelper reports
 * it enabled, or by typing a PIN. A completed PIN goes to PinUnlockViewModel.unlockViaPinCode, and
 * the fragment follows the view model's LockState.unlock result. While that result is Loading a
 * progress view is shown; on success the main fragment opens, and on failure the error type
 * decides the reaction. A successful biometric check only calls clearLoginState on the view model,
 * and this fragment navigates only from the unlock result.
 */
package app.unlock

import android.os.Bundle
import android.util.Log
import android.view.View
import app.base.openMainFragment
import app.base.openLoginFragment
import app.binding.LockBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import com.poovam.pinedittextfield.PinField
import h8.BiometricHelper
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.ui.BaseBindingFragment
import p1.BiometricCallback
import p1.BiometricManager

class LockFragment : BaseBindingFragment<LockBinding>(LockBinding::inflate), MavericksView {

    /**
     * Created by Mavericks and scoped to this fragment rather than shared with the activity.
     */
    private val viewModel: PinUnlockViewModel by fragmentViewModel()

    private fun showBiometricPrompt() {
        BiometricManager.BiometricBuilder(requireContext())
            .setTitle(this.getString(R.string.title_unlock_app))
            .setNegativeButtonText(this.getString(R.string.cancel))
            .build()
            .authenticate(object : BiometricCallback {
                // Every callback except success only logs, so a failed, cancelled or unavailable
                // biometric check leaves the PIN field as the way to unlock.
                override fun onBiometricAuthenticationNotAvailable() {
                    Log.d("Lock", "onBiometricAuthenticationNotAvailable")
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    Log.d("Lock", "onAuthenticationError $errorCode : $errString")
                }

                override fun onAuthenticationSuccessful() {
                    Log.d("Lock", "onAuthenticationSuccessful")
                    // This is the only biometric callback that touches the view model; no
                    // navigation is started from here.
                    viewModel.clearLoginState()
                }

                override fun onBiometricAuthenticationNotSupported() {
                    Log.d("Lock", "onBiometricAuthenticationNotSupported")
                }

                override fun onAuthenticationFailed() {
                    Log.d("Lock", "onAuthenticationFailed")
                }

                override fun onSdkVersionNotSupported() {
                    Log.d("Lock", "onSdkVersionNotSupported")
                }

                override fun onBiometricAuthenticationInternalError(error: String) {
                    Log.d("Lock", "onBiometricAuthenticationInternalError $error")
                }

                override fun onAuthenticationCancelled() {
                    Log.d("Lock", "onAuthenticationCancelled")
                }

                override fun onBiometricAuthenticationPermissionNotGranted() {
                    Log.d("Lock", "onBiometricAuthenticationPermissionNotGranted")
                }

                override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
                    Log.d("Lock", "onAuthenticationHelp " +
                            "HelpCode $helpCode " +
                            "Help String $helpString")
                }

            })
    }

    /**
     * Mavericks calls this on every state change; INVISIBLE rather than GONE keeps the progress
     * view's space, so the layout does not shift when it toggles.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            // Progress is only shown while the unlock is running
            binding.lockProgress.visibility =
                if (state.unlock is Loading) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The PIN field below is set up whether or not the prompt is shown, so both ways to unlock
        // are available together.
        if (BiometricHelper.isBiometricEnabled(requireContext())) {
            showBiometricPrompt()
        }

        // Focus is requested at once so the PIN can be typed without tapping the field first.
        binding.pinField.requestFocus()
        binding.pinField.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                viewModel.unlockViaPinCode(enteredText)
                return true
            }
        })
        // uniqueOnly delivers each unlock result once, so a result already handled is not
        // delivered again when the view is recreated, which would repeat the navigation; success
        // opens the main fragment.
        viewModel.onAsync(
            LockState::unlock,
            uniqueOnly(),
            onFail = { error ->
                if (error is WrongPinException) {
                    // A wrong PIN is shown on the field itself, while a PIN logout opens the login
                    // screen with a message; other errors show nothing.
                    binding.pinField.error = getString(R.string.error_pin)
                } else if (error is AccountLockedException) {
                    openLoginFragment(R.string.pin_logout_error_msg)
                }
            },
            onSuccess = { openMainFragment(false, true) },
        )
    }
}
