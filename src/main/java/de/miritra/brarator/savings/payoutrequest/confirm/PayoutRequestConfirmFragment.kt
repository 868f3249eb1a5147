/*
 * Shows the payout amount and date from the view model, and submits the payout when the send
 * button is tapped. The submit result decides what happens next: a failure shows a snackbar or an
 * error, and a success opens a dialog whose OK button leads to the contract detail.
 */
package de.miritra.brarator.savings.payoutrequest.confirm

import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.network.HttpErrorWrapper
import app.base.openContractDetail
import app.base.showError
import app.base.showStringResSnackbar
import app.binding.PayoutRequestConfirmBinding
import app.ui.BaseBindingFragment
import app.util.DecimalInput
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import payout.confirm.PayoutRequestConfirmParams
import payout.confirm.PayoutRequestConfirmState
import payout.confirm.PayoutRequestConfirmViewModel
import java.util.Date
import java.util.UUID

class PayoutRequestConfirmFragment :
  BaseBindingFragment<PayoutRequestConfirmBinding>(PayoutRequestConfirmBinding::inflate),
  MavericksView {
  companion object {
    fun newInstance(contractId: UUID, amount: Int, date: Date): PayoutRequestConfirmFragment {
      return PayoutRequestConfirmFragment().apply {
        // Packs the three values as Mavericks arguments for the fragment view model.
        arguments = PayoutRequestConfirmParams(contractId, amount, date).asMavericksArgs()
      }
    }
  }

  private val viewModel: PayoutRequestConfirmViewModel by fragmentViewModel()

  /**
   * Mavericks calls this on each state change. It redraws the amount in euro format and the date
   * in the device's short date format.
   */
  override fun invalidate() = withState(viewModel) {
    binding.terminationAmount.text = DecimalInput.formatEuroAmount(it.amount)
    binding.terminationDate.text = DateFormat.getDateFormat(requireContext()).format(it.date)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.actionSendTermination.setOnClickListener {
      viewModel.confirm()
    }

    // uniqueOnly delivers each submit result only once, so a success or failure is not replayed
    // when the view is recreated, for example after rotation.
    viewModel.onAsync(
      PayoutRequestConfirmState::submit,
      deliveryMode = uniqueOnly(),
      onFail = {
        if (it is HttpErrorWrapper) {
          // An HTTP error is shown as invalid input, not with its own message.
          showStringResSnackbar(R.string.error_invalid_input)
        } else {
          showError(it)
        }
      },
      onSuccess = {
        createConfirmDialog()
      },
    )
  }

  private fun createConfirmDialog() = withState(viewModel) {
    AlertDialog.Builder(requireContext())
      .setTitle(R.string.title_payment_termination)
      .setIcon(R.drawable.ic_check_green)
      .setMessage(R.string.confirm_payment_termination_dialog_text)
      .setPositiveButton(android.R.string.ok) { dialog, _ ->
        dialog.dismiss()
        // Uses the contractId from the state that was read when the dialog was built.
        openContractDetail(it.contractId, false)
      }
      .setCancelable(true)
      .show()
  }
}
