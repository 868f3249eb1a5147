/*
 * Shows a password change form with old, new and confirm fields and passes their text to the view
 * model when the button is pressed or the keyboard action fires. The view model's state drives the
 * screen. invalidate renders the password requirements as helper text and swaps the send button
 * for a progress indicator while an update is loading. The onAsync callback maps a failed update
 * to errors on each field or to a snackbar, and a success to a dialog that finishes the activity.
 */
package passwordchange

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.base.InputLayoutTextWatcher
import app.base.attachErrorWatcher
import app.base.nullableText
import app.base.showError
import app.base.showStringResSnackbar
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.config.RequirementsMessageFormatter
import app.binding.PasswordChangeBinding
import app.network.HttpErrorWrapper
import app.ui.BaseBindingFragment

class PasswordChangeFragment : BaseBindingFragment<PasswordChangeBinding>(PasswordChangeBinding::inflate), MavericksView {
    /**
     * Scoped to this fragment; its state feeds invalidate and the onAsync callbacks below.
     */
    private val viewModel: PasswordChangeViewModel by fragmentViewModel()

    /**
     * Read on demand, so every submit sees the current field text as the nullable String the view
     * model expects.
     */
    private val oldPassword
        get() = binding.passwordOld.nullableText

    private val newPassword
        get() = binding.passwordNew.nullableText

    private val confirmPassword
        get() = binding.passwordConfirm.nullableText

    /**
     * Shared by the send button and the confirm field's editor action, so both paths run the same
     * validation and submit.
     */
    private fun submitChange() = viewModel.validateAndSubmit(
        oldPassword = oldPassword,
        newPassword = newPassword,
        confirmPassword = confirmPassword,
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionSend.setOnClickListener { submitChange() }
        binding.passwordOld.attachErrorWatcher()
        // Each watcher is tied to one layout. Attaching both watchers to both fields means typing
        // in either the new or the confirm field notifies the watchers of both layouts.
        val newPasswordWatcher = InputLayoutTextWatcher(binding.passwordNewLayout)
        val confirmPasswordWatcher = InputLayoutTextWatcher(binding.passwordConfirmLayout)
        binding.passwordNew.addTextChangedListener(newPasswordWatcher)
        binding.passwordNew.addTextChangedListener(confirmPasswordWatcher)
        binding.passwordConfirm.addTextChangedListener(newPasswordWatcher)
        binding.passwordConfirm.addTextChangedListener(confirmPasswordWatcher)
        binding.passwordConfirm.setOnEditorActionListener { _, _, _ ->
            submitChange()
            // Returning true marks the editor action as handled.
            true
        }

        // The update result is delivered only once, not again after a restart.
        viewModel.onAsync(PasswordChangeState::update, deliveryMode = uniqueOnly(), onFail = {
            when (it) {
                is PasswordIssuesException -> {
                    // validateAndSubmit adds at most one issue per field, so each layout gets a
                    // single message; if two were present, the later assignment would win.
                    if (PasswordIssue.OLD_PASSWORD_MANDATORY in it.issues) binding.passwordOldLayout.error = getString(R.string.error_passwords_current)
                    if (PasswordIssue.OLD_PASSWORD_DOES_NOT_MATCH in it.issues) binding.passwordOldLayout.error = getString(R.string.error_invalid_old_password)
                    if (PasswordIssue.NEW_PASSWORD_MANDATORY in it.issues) binding.passwordNewLayout.error = getString(R.string.error_password_new)
                    if (PasswordIssue.NEW_PASSWORD_INVALID in it.issues) binding.passwordNewLayout.error = getString(R.string.error_password_invalid)
                    if (PasswordIssue.CONFIRM_PASSWORD_MANDATORY in it.issues) binding.passwordConfirmLayout.error = getString(R.string.error_password_confirm_new)
                    if (PasswordIssue.CONFIRM_PASSWORD_DOES_NOT_MATCH in it.issues) binding.passwordConfirmLayout.error = getString(R.string.error_passwords_do_not_match)
                }
                is HttpErrorWrapper -> showStringResSnackbar(R.string.error_invalid_input)
                else -> showError(it)
            }
        }, onSuccess = {
            AlertDialog.Builder(requireContext()).setMessage(R.string.success_changes)
                .setPositiveButton(android.R.string.ok) { _, _ -> requireActivity().finish() }
                .setCancelable(false)
                .show()
        })
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            (state.requirements as? Success)?.let {
                // Once an update has failed, the helper text is left unchanged.
                if (state.update is Fail) return@let
                binding.passwordNewLayout.helperText = RequirementsMessageFormatter.buildRequirementsMessage(requireContext(), it())
            }
            // In Android visibility values 8 is GONE and 0 is VISIBLE, so while an update loads
            // the send button is hidden and the progress indicator shown, and the reverse
            // otherwise.
            val inputOpacity = if (state.update is Loading) 8 else 0
            val loadOpacity = if (state.update is Loading) 0 else 8
            binding.actionSend.visibility = inputOpacity
            binding.progress.visibility = loadOpacity
        }
    }
}
