/*
 * Shows the address form as a dialog that can warn about discarding input, and sends the entered
 * values to the view model. The Mavericks state drives the screen. invalidate fills the fields
 * from the loaded address and swaps the form for a progress view while an update runs. An async
 * subscription on the update result marks empty mandatory fields, shows errors, or opens the
 * confirmation screen on success.
 */
package app.profile.address

import android.os.Bundle
import android.view.View
import app.base.BaseDiscardDialogFragment
import app.base.attachErrorWatcher
import app.base.nullableText
import app.base.openProfileAddressConfirm
import app.base.showError
import app.binding.AddressEditBinding
import app.network.HttpErrorWrapper
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

class ProfileAddressEditFragment :
    BaseDiscardDialogFragment<AddressEditBinding>(AddressEditBinding::inflate), MavericksView {
    private val viewModel by fragmentViewModel(ProfileAddressEditViewModel::class)

    /**
     * These getters read the current field text each time they are used, so save and the
     * unsaved-input check always see what is on screen.
     */
    private val city get() = binding.profileCity.nullableText
    private val postalCode get() = binding.profilePostalCode.nullableText
    private val street get() = binding.profileStreet.nullableText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.profileStreet.attachErrorWatcher()
        binding.profilePostalCode.attachErrorWatcher()
        binding.profileCity.attachErrorWatcher()
        binding.actionSend.setOnClickListener(::onSaveClicked)
        // With uniqueOnly, a result that was already delivered is not delivered again when the
        // view is recreated, so the confirmation screen opens only once. The non-null assertions
        // on success hold because the view model only reaches Success after it has rejected null
        // or blank values.
        viewModel.onAsync(ProfileAddressEditState::update, deliveryMode = uniqueOnly(), onFail = { e ->
            when (e) {
                is ProfileIssueException -> {
                    // The issue set can hold several entries, so each field is checked on its own
                    // and all empty fields are marked at once.
                    if (e.issues.contains(ProfileIssue.STREET_MISSING)) with(binding.profileStreetLayout) {
                        error = getString(R.string.error_mandatory_field)
                        isErrorEnabled = true
                    }
                    if (e.issues.contains(ProfileIssue.POSTAL_CODE_MISSING)) with(binding.profilePostalCodeLayout) {
                        error = getString(R.string.error_mandatory_field)
                        isErrorEnabled = true
                    }
                    if (e.issues.contains(ProfileIssue.CITY_MISSING)) with(binding.profileCityLayout) {
                        error = getString(R.string.error_mandatory_field)
                        isErrorEnabled = true
                    }
                }
                is HttpErrorWrapper -> {
                    // A server rejection shows a short snackbar with the HTTP code.
                    showErrorSnackbar(e.code)
                }
                else -> showError(e)
            }
        }) { address ->
            openProfileAddressConfirm(address.street!!, address.postalCode!!, address.city!!)
        }
    }

    override fun invalidate(): Unit = withState(viewModel) { state ->
        // keep the user's input when the update failed
        if (state.address is Success && state.update !is Fail) {
            val address = state.address()
            binding.profileStreet.setText(address.street)
            binding.profilePostalCode.setText(address.postalCode)
            binding.profileCity.setText(address.city)
        }

        // The progress view replaces the form only during Loading. Fail shows the form again so
        // the user can correct the input.
        if (state.update is Loading) {
            binding.scrollView.visibility = View.GONE
            binding.profileEditProgress.visibility = View.VISIBLE
        } else {
            binding.scrollView.visibility = View.VISIBLE
            binding.profileEditProgress.visibility = View.GONE
        }
    }

    override fun hasUnsavedInput(): Boolean {
        return withState(viewModel) { state ->
            val initial = state.address()
            // While no address has loaded, the value is null and nothing counts as unsaved.
            null != initial && (
                    initial.street != street
                            || initial.postalCode != postalCode
                            || initial.city != city)
        }
    }

    /**
     * The click listener needs the View parameter, but the method does not use it.
     */
    private fun onSaveClicked(@Suppress("UNUSED_PARAMETER") view : View) {
        // Validation happens in the view model. The outcome arrives through the onAsync
        // subscription set up in onViewCreated.
        viewModel.submitAddress(street, postalCode, city)

    }

    private fun showErrorSnackbar(code: Int) {
        val errorText = getString(R.string.error_invalid_input)
        var message: String = errorText
        // For example, code 422 gives "<text> (422)". Zero or a negative code shows the text
        // alone.
        if (code > 0)
            message = String.format(Locale.getDefault(), "%s (%d)", message, code)
        Snackbar.make(requireView(), message, Snackbar.LENGTH_SHORT).show()
    }
}
