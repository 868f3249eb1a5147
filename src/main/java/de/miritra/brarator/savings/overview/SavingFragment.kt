/*
 * Shows the savings overview list. invalidate hands the savings and agreements to the adapter only
 * once both have loaded. The adapter reports clicks back through this fragment as its listener:
 * the header opens the tax information screen and a contract opens its detail.
 */
package de.miritra.brarator.savings.overview

import app.base.openContractDetail
import app.base.startActivityFromFragment
import app.binding.FragmentSavingBinding
import app.ui.BaseListFragment
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.brarator.savings.taxinformation.TaxInformationActivity
import savings.SavingViewModel
import java.util.UUID

/**
 * The savings overview: balances and savings contracts, own and represented.
 */
internal class SavingFragment : BaseListFragment<FragmentSavingBinding, SavingsOverviewAdapter>(
    FragmentSavingBinding::savingList,
    FragmentSavingBinding::inflate
), MavericksView, SavingsOverviewAdapter.OverviewListener {

    private val viewModel: SavingViewModel by fragmentViewModel()

    override fun createAdapter() = SavingsOverviewAdapter(this)

    /**
     * While either request is loading or has failed, the list keeps what it last showed.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.savings is Success && state.agreements is Success) {
            adapter.submitSavings(state.savings(), state.agreements())
        }
    }

    override fun onHeaderClick() {
        startActivityFromFragment(TaxInformationActivity::class)
    }

    override fun onContractClick(id: UUID) {
        openContractDetail(id)
    }

    companion object {
        /**
         * hasPolled > 0 skips the forced sync on opening.
         */
        fun newInstance(hasPolled: Int) = SavingFragment().apply {
            // The bare int is the whole argument bundle.
            arguments = hasPolled.asMavericksArgs()
        }
    }
}
