/*
 * Shows the confirmation screen for a new savings rate and submits it through a Mavericks view
 * model seeded from the arguments that create builds. invalidate renders the current amount, new
 * amount and date from state. The save button calls submit, and onAsync watches the submit field.
 * A failure shows a snackbar or error, and a success shows a dialog whose OK button opens the
 * contract detail.
 */
package de.miritra.brarator.savings.savingsdeposit.confirm

import android.content.DialogInterface
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.base.openContractDetail
import app.base.showError
import app.base.showStringResSnackbar
import app.binding.SavingsDepositConfirmBinding
import app.network.HttpErrorWrapper
import app.savings.SavingsDepositConfirmParams
import app.savings.SavingsDepositConfirmState
import app.savings.SavingsDepositConfirmViewModel
import app.ui.BaseBindingFragment
import app.util.DecimalInput
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.util.Date
import java.util.UUID

class SavingsDepositConfirmFragment : BaseBindingFragment<SavingsDepositConfirmBinding>({ inflater, container, attachToParent ->
    SavingsDepositConfirmBinding.inflate(inflater, container, attachToParent)
}), MavericksView {

    companion object {
        fun create(contractId: UUID,
                   currentAmount: String?,
                   newAmount: Int,
                   date: Date): SavingsDepositConfirmFragment {
            val fragment = SavingsDepositConfirmFragment()
            // asMavericksArgs stores the params so fragmentViewModel can build the initial state
            // from them.
            fragment.arguments = SavingsDepositConfirmParams(contractId, currentAmount, newAmount, date).asMavericksArgs()
            return fragment
        }
    }

    private val viewModel: SavingsDepositConfirmViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) { state ->
            binding.apply {
                // A null current amount, as allowed by create, is shown as a dash.
                currentSaveRateValue.text = state.currentAmount ?: "-"
                newSavingRateValue.text = DecimalInput.formatEuroAmount(state.newAmount)
                // Uses the date format of the device's locale and settings.
                nextAppointmentRateText.text = DateFormat.getDateFormat(requireContext()).format(state.date)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionSaveRate.setOnClickListener { viewModel.submit() }

        // With uniqueOnly, each distinct async result fires its callback once, so the dialog or
        // error is not shown again when the view is recreated. HTTP errors wrapped as
        // HttpErrorWrapper map to a generic invalid-input message, and all others go to showError.
        viewModel.onAsync(
                SavingsDepositConfirmState::submit,
                uniqueOnly(),
                onFail = { error ->
                    when (error) {
                        is HttpErrorWrapper -> showStringResSnackbar(R.string.error_invalid_input)
                        else -> showError(error)
                    }
                }) { showConfirmDialog() }
    }

    // Captures the state when the dialog is built, so OK uses that contract id, and returns the
    // already shown dialog.
    fun showConfirmDialog(): AlertDialog = withState(viewModel) { state ->
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.title_saving_rate)
                .setIcon(R.drawable.ic_check_green)
                .setMessage(R.string.confirm_saving_rate_dialog_text)
                .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, _ ->
                    dialog.dismiss()
                    // Dismisses first, then navigates away from this flow to the contract detail.
                    openContractDetail(state.contractId, false)
                }
                .setCancelable(true)
                .show()
    }
}
