/*
 * Shows an editable profile form backed by ProfileViewModel and reacts to the save result held in
 * ProfileEditState. invalidate fills the inputs from the loaded profile once the profile and both
 * flags have loaded, shows or hides the work phone, locks the phone fields, and swaps the form for
 * a progress bar while a save runs. Pressing send reads the four inputs into saveProfile.
 * onViewCreated observes the update result: failures become field errors, a snackbar, a blocking
 * dialog or a generic error, and success opens the confirmation screen.
 */
package app.profile.edit

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.brarator.wohnbauprenzlaufriedrich.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import app.base.BaseDiscardDialogFragment
import app.base.openMainFragment
import app.base.openProfileEditConfirm
import app.base.attachErrorWatcher
import app.base.nullableText
import app.base.showError
import app.binding.FragmentProfileEditBinding
import app.network.ConflictException
import app.network.HttpErrorWrapper
import java.util.Locale

class ProfileEditFragment : BaseDiscardDialogFragment<FragmentProfileEditBinding>(
    FragmentProfileEditBinding::inflate
), MavericksView {

    /**
     * Its state drives invalidate, and its update result drives the callbacks registered in
     * onViewCreated.
     */
    private val viewModel: ProfileViewModel by fragmentViewModel()

    // The fields are filled from the profile only once; a restored instance keeps the entered values.
    private var profileFilled = false

    /**
     * The four values are passed in the order email, home, mobile, work, which must match
     * saveProfile's parameter order.
     */
    private fun onSaveClicked(view: View) {
        viewModel.saveProfile(readEmailText(), readPhoneHome(), readPhoneMobile(), readPhoneWork())
    }

    /**
     * These readers feed both the save call and hasUnsavedInput, so both see the same values.
     */
    private fun readEmailText() = binding.emailInput.nullableText
    private fun readPhoneHome() = binding.phoneHomeInput.nullableText
    private fun readPhoneMobile() = binding.phoneMobileInput.nullableText
    private fun readPhoneWork() = binding.phoneWorkInput.nullableText

    /**
     * If both issues are reported, the format issue wins; if neither is present, the layout's
     * existing error is left as it is and not cleared.
     */
    private fun TextInputLayout.setPhoneError(issues: Collection<ValidationIssue>, formatIssue: ValidationIssue, validIssue: ValidationIssue) {
        when {
            issues.contains(formatIssue) -> error = getString(R.string.error_phone_format)
            issues.contains(validIssue) -> error = getString(R.string.error_phone_invalid)
            else -> Unit
        }
    }

    /**
     * The code is appended only when positive, so code 422 gives the message followed by "(422)",
     * while 0 or a negative code leaves the message unchanged.
     */
    private fun showInvalidInputSnackbar(code: Int) {
        var text = getString(R.string.error_invalid_input)
        if (code > 0) {
            text = String.format(Locale.getDefault(), "%s (%d)", text, code)
        }
        Snackbar.make(requireView(), text, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The dialog can't be cancelled, so the only way out is OK, which leaves for the main screen.
     */
    private fun showValidationDialog(code: Int) {
        var msg = getString(R.string.error_profile_edit_validiation)
        if (code > 0) {
            msg = String.format(Locale.getDefault(), "%s (%d)", msg, code)
        }
        AlertDialog.Builder(context)
            .setMessage(msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                onValidationDialogDismissed(dialog)
            }
            .setCancelable(false)
            .show()
    }

    private fun onValidationDialogDismissed(dialog: DialogInterface) {
        dialog.dismiss()
        openMainFragment()
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.profile is Success && state.showWorkPhone is Success && state.updateProfilePhone is Success) {
                // invoke() on a Success returns its value, so profile is present here.
                val profile = state.profile.invoke()

                // Skipped after the first fill or after a restore, so later renders don't
                // overwrite what the user typed.
                if (!profileFilled) {
                    binding.emailInput.setText(profile.email)
                    binding.phoneHomeInput.setText(profile.phoneHome)
                    binding.phoneMobileInput.setText(profile.phoneMobile)
                }

                if (state.showWorkPhone.invoke() == true) {
                    // The work phone is filled only if it is visible on the first fill; if it
                    // becomes visible later, profileFilled is already true and the field stays
                    // empty.
                    if (!profileFilled) binding.phoneWorkInput.setText(profile.phoneWork)
                    binding.phoneWorkLayout.visibility = View.VISIBLE
                } else {
                    binding.phoneWorkLayout.visibility = View.GONE
                }

                // The phone fields are only ever disabled here and never re-enabled, while email
                // always stays editable.
                if (state.updateProfilePhone.invoke() != true) {
                    binding.phoneHomeInput.isEnabled = false
                    binding.phoneMobileInput.isEnabled = false
                    binding.phoneWorkInput.isEnabled = false
                }

                // Set only in the branch where all three loads have succeeded, so earlier renders
                // leave the fields unfilled.
                profileFilled = true
            }

            // Runs on every render whatever the load state is; any update that is not Loading,
            // including Uninitialized or a failure, shows the form.
            if (state.update is Loading) {
                binding.scrollView.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.scrollView.visibility = View.VISIBLE
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means a restored view whose inputs keep their text, so invalidate must
        // not refill them.
        profileFilled = savedInstanceState != null

        binding.phoneHomeInput.attachErrorWatcher()
        binding.phoneMobileInput.attachErrorWatcher()
        binding.phoneWorkInput.attachErrorWatcher()
        binding.emailInput.attachErrorWatcher()

        binding.actionSend.setOnClickListener(this::onSaveClicked)

        // uniqueOnly delivers each failure or success only once, so a recreated view does not
        // repeat errors or navigation.
        viewModel.onAsync(ProfileEditState::update, deliveryMode = uniqueOnly(), onFail = { throwable ->
            if (throwable is ValidationException) {
                val validationIssues = throwable.issues

                // A missing email is checked before an invalid one, so only one email error is
                // shown.
                if (validationIssues.contains(ValidationIssue.EMAIL_MISSING)) {
                    binding.emailLayout.error = getString(R.string.error_mandatory_field)
                    binding.emailLayout.isErrorEnabled = true
                } else if (validationIssues.contains(ValidationIssue.EMAIL_INVALID)) {
                    binding.emailLayout.error = getString(R.string.error_email_invalid)
                    binding.emailLayout.isErrorEnabled = true
                }

                binding.phoneHomeLayout.setPhoneError(validationIssues, ValidationIssue.PHONE_HOME_FORMAT_INVALID, ValidationIssue.PHONE_HOME_INVALID)
                binding.phoneMobileLayout.setPhoneError(validationIssues, ValidationIssue.PHONE_MOBILE_FORMAT_INVALID, ValidationIssue.PHONE_MOBILE_INVALID)
                binding.phoneWorkLayout.setPhoneError(validationIssues, ValidationIssue.PHONE_WORK_FORMAT_INVALID, ValidationIssue.PHONE_WORK_INVALID)
            } else if (throwable is HttpErrorWrapper) {
                showInvalidInputSnackbar(throwable.code)
            } else if (throwable is ConflictException) {
                showValidationDialog(throwable.code)
            } else {
                showError(throwable)
            }
        }, onSuccess = { data ->
            openProfileEditConfirm(data.email, data.phoneHome, data.phoneMobile, data.phoneWork, data.showPhoneWork)
        })
    }

    /**
     * Returns false while invoke() gives no profile; otherwise any one of the four inputs that
     * differs from the loaded value counts, including the work phone even when its field is
     * hidden.
     */
    override fun hasUnsavedInput() = withState(viewModel) { state ->
        val profile = state.profile.invoke()
        profile != null && (readEmailText() != profile.email
                || readPhoneHome() != profile.phoneHome
                || readPhoneMobile() != profile.phoneMobile
                || readPhoneWork() != profile.phoneWork)
    }
}
