/*
 * Lists a contract's payout requests: the factory stores the contract UUID as Mavericks arguments,
 * the fragment-scoped view model supplies the state, and each state change sends a successful list
 * to the adapter.
 */
package de.miritra.brarator.savings.payoutrequest.list

import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.FragmentPayoutRequestsBinding
import app.ui.BaseListFragment
import app.payoutrequest.ui.PayoutRequestAdapter
import app.payoutrequest.ui.PayoutRequestsViewModel
import java.util.UUID

class PayoutRequestsFragment : BaseListFragment<FragmentPayoutRequestsBinding, PayoutRequestAdapter>(
    FragmentPayoutRequestsBinding::payouts,
    FragmentPayoutRequestsBinding::inflate
), MavericksView {
    private val viewModel: PayoutRequestsViewModel by fragmentViewModel()

    override fun createAdapter(): PayoutRequestAdapter = PayoutRequestAdapter()

    /**
     * Only a Success replaces the rows, so while loading or after a failure the adapter keeps
     * showing the list it last received.
     */
    override fun invalidate() = withState(this.viewModel) { state ->
        if (state.payouts is Success) this.adapter.submitList(state.payouts())
    }

    companion object Factory {
        fun create(contractId: UUID) = PayoutRequestsFragment().apply {
            arguments = contractId.asMavericksArgs()
        }
    }
}
