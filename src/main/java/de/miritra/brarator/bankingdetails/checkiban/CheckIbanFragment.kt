/*
 * Lets the user enter an IBAN for a contract and sends it to CheckIbanViewModel from either the
 * keyboard send action or the confirm button. The view model's check result drives the screen.
 * While the check runs, invalidate hides the form behind a progress indicator. A failure becomes a
 * field error or a general error, and a success opens the next step with the checked IBAN data and
 * the contract id. Once contract info has loaded, invalidate also shows a notice built from that
 * info and the hint.
 */
package de.miritra.brarator.bankingdetails.checkiban

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.BaseBindingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.base.attachErrorWatcher
import app.base.nullableText
import app.base.openCyveLio
import app.base.showError
import app.binding.CheckIbanBinding
import app.network.HttpErrorWrapper
import app.util.value
import java.util.UUID

class CheckIbanFragment : BaseBindingFragment<CheckIbanBinding>(CheckIbanBinding::inflate),
    MavericksView {

    private val viewModel: CheckIbanViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.contentIban.attachErrorWatcher()
        binding.contentIban.setOnEditorActionListener { v, actionId, event ->
            onIbanEditorAction(v, actionId, event)
        }
        binding.checkIban.setOnClickListener { v -> onConfirmClick(v) }

        // uniqueOnly delivers each failure or success once, so a state that is emitted again does
        // not show the error again or reopen the next screen.
        viewModel.onAsync(
            CheckIbanState::check,
            uniqueOnly(),
            onFail = { throwable ->
                if (throwable is IbanException) {
                    if (throwable.errors.contains(IbanError.IBAN_MANDATORY)) {
                        binding.layoutIban.error = getString(R.string.error_mandatory_field)
                    }

                    // If both errors are present, this message replaces the mandatory-field
                    // message set just above.
                    if (throwable.errors.contains(IbanError.IBAN_INVALID_PATTERN)) {
                        binding.layoutIban.error = getString(R.string.error_iban_pattern_invalid)
                    }
                } else if (throwable is HttpErrorWrapper) {
                    // Every HTTP error is shown on the IBAN field as an invalid IBAN, never
                    // through the general showError path.
                    binding.layoutIban.error = getString(R.string.error_iban_invalid)
                } else {
                    showError(throwable)
                }
            },
            onSuccess = { iban ->
                withState(viewModel) { state ->
                    openCyveLio(
                        contractId = state.contractId,
                        iban = iban.iban,
                        result = iban.information,
                        accountHolderName = iban.accountHolderName
                    )
                }
            }
        )
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.contractInfo is Success) {
                // Null entries are dropped before joining. Info "A" and hint "B" give "A\n\nB", a
                // hint alone gives just the hint, and if both are null the empty text hides the
                // view.
                val noticeText =
                    listOfNotNull(state.contractInfo.invoke().value, state.hint)
                        .joinToString(separator = "\n\n")
                binding.ibanNoticeText.text = noticeText
                binding.ibanNoticeText.visibility = if (!noticeText.isBlank()) View.VISIBLE else View.GONE
            }
            // The form is hidden behind the progress indicator while the IBAN is checked
            if (state.check is Loading) {
                binding.checkIbanScroll.visibility = View.GONE
                binding.checkIbanProgress.visibility = View.VISIBLE
            } else {
                binding.checkIbanScroll.visibility = View.VISIBLE
                binding.checkIbanProgress.visibility = View.GONE
            }
        }
    }

    private fun submitIban() {
        // The raw, possibly null text is passed on, and any rejection comes back through the
        // onFail handler registered in onViewCreated.
        viewModel.updateIban(binding.contentIban.nullableText)
    }

    private fun onIbanEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the send action is consumed, and other IME actions return false so they keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            submitIban()
            return true
        }
        return false
    }

    private fun onConfirmClick(v: View?) {
        submitIban()
    }

    companion object {

        fun create(contractId: UUID, hint: String?): CheckIbanFragment {
            return CheckIbanFragment().apply {
                // The arguments are wrapped as Mavericks args so fragmentViewModel can build the
                // initial CheckIbanState from the contract id and hint.
                arguments = CheckIbanArgs(contractId, hint).asMavericksArgs()
            }
        }
    }
}
