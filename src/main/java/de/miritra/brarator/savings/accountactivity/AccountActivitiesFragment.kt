/*
 * Lists a contract's account activities. invalidate passes the contract and its activities to the
 * adapter once both loads have succeeded. The adapter's click callback opens the detail of the
 * contract whose id is held in the view model state.
 */
package de.miritra.brarator.savings.accountactivity

import accountactivity.AccountActivityViewModel
import app.base.openContractDetail
import app.binding.FragmentAccountActivitiesBinding
import app.ui.BaseListFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import java.util.UUID

/**
 * The contract's summary and its account activities, with a button to the savings contract when
 * showContractAndConditions is set.
 */
class AccountActivitiesFragment : BaseListFragment<FragmentAccountActivitiesBinding, AccountActivityAdapter>(
    FragmentAccountActivitiesBinding::activities,
    FragmentAccountActivitiesBinding::inflate
), MavericksView {

    private val viewModel: AccountActivityViewModel by fragmentViewModel()

    override fun createAdapter(): AccountActivityAdapter =
        AccountActivityAdapter(requireArguments().getBoolean(ARG_SHOW_CONTRACT_AND_CONDITIONS)) {
            withState(viewModel) { openContractDetail(it.contractId) }
        }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.contract is Success && state.activities is Success) {
            adapter.submitContract(state.contract(), state.activities())
        }
    }

    companion object {
        private const val ARG_SHOW_CONTRACT_AND_CONDITIONS = "showContractAndConditions"

        fun newInstance(contractId: UUID, showContractAndConditions: Boolean) = AccountActivitiesFragment().apply {
            // The flag is added to the same bundle that carries the contract id as Mavericks
            // arguments, so both survive recreation.
            arguments = contractId.asMavericksArgs().apply {
                putBoolean(ARG_SHOW_CONTRACT_AND_CONDITIONS, showContractAndConditions)
            }
        }
    }
}
