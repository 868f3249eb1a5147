/*
 * Lists the enquiry reasons for one contract, category, type and kind, and opens the next screen
 * once a reason is chosen. The four IDs are passed as Mavericks arguments into
 * EnquiryReasonsViewModel. invalidate pushes loaded reasons into the list adapter. A click asks
 * the view model to select that reason. The fragment reacts to the select result by opening either
 * the categorization-info screen or the enquiry-create screen, passing the same IDs plus the
 * reason's id.
 */
package de.miritra.brarator.enquiry.reason

import android.os.Bundle
import android.view.View
import app.base.openEnquiryCategorizationInfo
import app.base.openEnquiryCreate
import app.enquiry.database.EnquiryReasonsParams
import app.enquiry.database.EnquiryReasonsState
import app.enquiry.database.EnquiryReasonsViewModel
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import list.BaseListFragment
import list.BaseListAdapter
import list.SimpleItemAdapter
import java.util.UUID

class EnquiryReasonsFragment : BaseListFragment<EnquiryReason>(R.string.enquiry_reason_header), MavericksView,
    BaseListAdapter.Listener {
    companion object {
        fun createInstance(
            contractId: UUID,
            categoryId: UUID,
            typeId: UUID,
            kindId: UUID,
        ): EnquiryReasonsFragment = EnquiryReasonsFragment().apply {
            // The params are packed with asMavericksArgs so that fragmentViewModel can supply them
            // to EnquiryReasonsViewModel.
            arguments = EnquiryReasonsParams(
                contractId = contractId,
                categoryId = categoryId,
                typeId = typeId,
                kindId = kindId,
            ).asMavericksArgs()
        }
    }

    /**
     * Runs on state changes. While reasons are loading or have failed, the list keeps its previous
     * items, because only Success replaces them.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.reasons is Success) {
                adapter.setItems(state.reasons())
            }
        }
    }

    private val viewModel: EnquiryReasonsViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // uniqueOnly() keeps a select result that was already handled from being delivered again,
        // so the same value does not reopen the next screen.
        viewModel.onAsync(EnquiryReasonsState::select, uniqueOnly()) { (params, reason) ->
            if (reason.requiresInfo())
                openEnquiryCategorizationInfo(
                    params.contractId,
                    params.categoryId,
                    params.typeId,
                    params.kindId,
                    reason.id,
                    true,
                )
            else
                openEnquiryCreate(
                    params.contractId,
                    params.categoryId,
                    params.typeId,
                    params.kindId,
                    reason.id
                )
        }
    }

    override fun createAdapter(): BaseListAdapter<EnquiryReason, *> = SimpleItemAdapter(this)

    /**
     * This only forwards the clicked id; navigation happens later in the select subscription in
     * onViewCreated.
     */
    override fun onItemClick(id: UUID) {
        viewModel.selectReason(id)
    }
}
