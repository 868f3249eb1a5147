/*
 * Shows one contract's details as a list and turns the list's click callbacks into new screens,
 * dialogs or view-model loads. The fragment's OverviewViewModel gets its id from the arguments
 * that newInstance stores under the Mavericks argument key. invalidate fills the adapter only
 * after contract, savings, actions and the bank-change flag have all succeeded. onViewCreated
 * subscribes to the bankingDetails and accountStatement results, so loads started by the click
 * handlers end in a screen, a dialog or an error.
 */
package de.miritra.brarator.contract.detail

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import app.ui.BaseListFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentContractDetailBinding
import app.base.openAccountActivities
import app.base.openCheckIban
import app.base.openPayoutRequestRequest
import app.base.openSavingsDepositChange
import app.base.showError
import app.util.value
import java.util.UUID
import overview.OverviewState
import overview.OverviewViewModel

class ContractDetailFragment : BaseListFragment<FragmentContractDetailBinding,
        ContractDetailAdapter>(FragmentContractDetailBinding::contractList, FragmentContractDetailBinding::inflate),
    MavericksView,
    ContractDetailAdapter.ClickListener {
    private val viewModel: OverviewViewModel by fragmentViewModel()

    // The adapter is only filled once every part of the state has loaded.
    override fun invalidate() = withState(viewModel) { state ->
        if (state.contract is Success && state.savings is Success && state.actions is Success && state.canChangeBank is Success) {
            val contract = state.contract.invoke()
            val savings = state.savings.invoke().value
            val actions = state.actions.invoke().value

            adapter.submitContract(contract, savings, actions, state.canChangeBank.invoke())
        }
    }

    /**
     * The header flag comes from the arguments written by newInstance; requireArguments throws if
     * the fragment was created without arguments.
     */
    override fun createAdapter(): ContractDetailAdapter {
        return ContractDetailAdapter(
            requireContext(),
            requireArguments().getBoolean(ARG_CONTRACT_HEADER),
            this
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // uniqueOnly() delivers each result once, so a re-subscription after the view is recreated
        // does not reopen the IBAN check or show the dialog again. A status with update true opens
        // the IBAN check for the current contract id; otherwise its message is shown in a dialog.
        viewModel.onAsync(
            OverviewState::bankingDetails,
            uniqueOnly(),
            onFail = { error -> showError(error) },
            onSuccess = { status ->
                if (status.update) {
                    withState(viewModel) { state ->
                        openCheckIban(state.id, status.message)
                    }
                } else {
                    showChangeBankDialog(status.message)
                }
            }
        )
        // Only a successful accountStatement result shows the success dialog; a failure goes to
        // showError.
        viewModel.onAsync(OverviewState::accountStatement, uniqueOnly(), onFail = { error ->
            showError(error)
        }, onSuccess = {
            showPayoutSuccessDialog()
        })
    }

    override fun onHeadlineClicked() {
        // The edit action of the bank account headline checks whether the bank details may be
        // changed.
        viewModel.loadBankingDetails()
    }

    override fun onPayoutRequested() = withState(viewModel) { state ->
        openPayoutRequestRequest(state.id)
    }

    override fun onAccountActivitiesClicked() = withState(viewModel) { state ->
        openAccountActivities(state.id, false)
    }

    /**
     * state.contract() is null until the contract has loaded, so the confirmation text may lack
     * the number.
     */
    override fun onAccountStatementRequested(): Unit = withState(viewModel) { state ->
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_bankstatement)
            .setMessage(getString(R.string.confirm_payout_request, state.contract()?.number))
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The request is sent only after the user confirms; cancelling sends nothing.
                viewModel.loadContractDetails()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setCancelable(true)
            .show()
    }

    override fun onChangeSavingsDepositClicked() = withState(viewModel) { state ->
        openSavingsDepositChange(state.id)
    }

    /**
     * The dialog has a single OK button that only closes it; a null message leaves only the title.
     */
    private fun showChangeBankDialog(message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.action_change_bank)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Shown only from the accountStatement success callback registered in onViewCreated.
     */
    private fun showPayoutSuccessDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.title_bankstatement)
            .setIcon(R.drawable.ic_check_green)
            .setMessage(R.string.request_bankstatement_sent_text)
            .setPositiveButton(android.R.string.ok) { dialog, which ->
                dialog.dismiss()
            }
            .setCancelable(true)
            .show()
    }

    companion object {
        private const val ARG_CONTRACT_HEADER = "showHeader"

        /**
         * The id goes under the Mavericks argument key, from which fragmentViewModel builds the
         * state; showHeader is read back by createAdapter.
         */
        fun newInstance(id: UUID, showHeader: Boolean) = ContractDetailFragment().apply {
            arguments = bundleOf("mavericks:arg" to id, ARG_CONTRACT_HEADER to showHeader)
        }
    }
}
