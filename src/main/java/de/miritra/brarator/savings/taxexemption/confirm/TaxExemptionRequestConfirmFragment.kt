/*
 * Shows a summary of a tax exemption request and submits it through
 * ExemptionRequestConfirmViewModel. newInstance packs the values into ExemptionRequestParams as
 * Mavericks arguments, invalidate redraws the views from view model state, and the submit button
 * starts the request. The async result of submit then drives the flow: failures show a snackbar or
 * error, and success shows a dialog whose OK button opens the main screen on the saving tab.
 */
package de.miritra.brarator.savings.taxexemption.confirm

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.base.openMainWithNavigation
import app.base.showError
import app.base.showStringResSnackbar
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentTaxExemptionRequestConfirmationBinding
import app.exemption.ExemptionRequestConfirmState
import app.exemption.ExemptionRequestConfirmViewModel
import app.exemption.ExemptionRequestParams
import app.network.HttpErrorWrapper
import app.home.HomeTab
import app.ui.BaseBindingFragment
import app.util.DecimalInput
import java.util.Date

class TaxExemptionRequestConfirmFragment :
    BaseBindingFragment<FragmentTaxExemptionRequestConfirmationBinding>(FragmentInflater),
    MavericksView {

    private val viewModel: ExemptionRequestConfirmViewModel by fragmentViewModel()

    @SuppressLint("SetTextI18n")
    override fun invalidate() = withState(viewModel) { state ->
        binding.amountText.text = DecimalInput.formatEuroAmount(state.amount)
        binding.orderTypeText.setText(
            if (state.single) R.string.single_tax_exemption_order
            else R.string.married_couple_tax_exemption_order
        )

        // The short date format follows the user's locale and settings and is shared by both date
        // rows.
        val dateFormat = android.text.format.DateFormat.getDateFormat(context)
        binding.startDateText.text = dateFormat.format(state.startDate)

        // Without an end date the whole end date row is hidden
        if (state.endDate != null) {
            binding.endDateText.text =
                getString(R.string.request_exemption_order_next_button_title) + " ${dateFormat.format(state.endDate)}"
        } else {
            binding.endDateContainer.visibility = View.GONE
        }

        // Disabling the button while the request is Loading keeps repeated taps from sending it
        // twice. It becomes enabled again once the result is a success or a failure.
        binding.submitButton.isEnabled = state.submit !is Loading
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.submitButton.setOnClickListener(::onSubmitClicked)

        // uniqueOnly delivers each submit result once, so the dialog or error is not shown again
        // for the same result. An HttpErrorWrapper is treated as rejected input, and any other
        // failure goes to the generic error display.
        viewModel.onAsync(ExemptionRequestConfirmState::submit, uniqueOnly(), onFail = {
            if (it is HttpErrorWrapper) {
                showStringResSnackbar(R.string.error_invalid_input)
            } else {
                showError(it)
            }
        }, onSuccess = {
            showSuccessDialog()
        })
    }

    private fun onSubmitClicked(view: View) {
        viewModel.submit()
    }

    private fun showSuccessDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.request_exemption_success_title)
            .setIcon(R.drawable.ic_check_green)
            .setMessage(R.string.request_exemption_success_message)
            .setPositiveButton(android.R.string.ok, ::onDialogOkClicked)
            .setCancelable(true)
            .show()
    }

    private fun onDialogOkClicked(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        openMainWithNavigation(HomeTab.SAVING)
    }

    /**
     * Adapts the generated binding's inflate to the three-argument function BaseBindingFragment
     * takes; p3 is the attach-to-parent flag, passed straight through.
     */
    private object FragmentInflater :
        Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTaxExemptionRequestConfirmationBinding> {
        override fun invoke(
            p1: LayoutInflater,
            p2: ViewGroup?,
            p3: Boolean
        ): FragmentTaxExemptionRequestConfirmationBinding =
            FragmentTaxExemptionRequestConfirmationBinding.inflate(p1, p2, p3)
    }

    companion object {

        fun newInstance(
            single: Boolean, amount: Int, startDate: Date, endDate: Date?
        ) = TaxExemptionRequestConfirmFragment().apply {
            // These arguments are the fragment's only input; invalidate reads the same four values
            // back from the view model state.
            arguments = ExemptionRequestParams(
                single = single, amount = amount, startDate = startDate, endDate = endDate
            ).asMavericksArgs()
        }
    }
}
