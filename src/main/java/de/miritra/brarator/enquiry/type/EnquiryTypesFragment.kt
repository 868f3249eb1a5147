/*
 * Shows the enquiry types for one contract and category, and moves to the next screen once a type
 * is picked. A click goes to the view model's selectType. invalidate copies the loaded types into
 * the adapter once the state's types request has succeeded. onViewCreated watches the state's
 * select result and branches on it to open the categorization info, the kinds list or the enquiry
 * form. uniqueOnly keeps a past selection from being handled again when the view is recreated.
 */
package de.miritra.brarator.enquiry.type

import android.os.Bundle
import android.view.View
import com.brarator.wohnbauprenzlaufriedrich.R
import app.enquiry.type.EnquiryTypesParams
import app.enquiry.type.EnquiryTypesState
import app.enquiry.type.EnquiryTypesViewModel
import java.util.UUID
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import list.BaseListAdapter
import list.BaseListFragment
import list.SimpleItemAdapter
import app.base.openEnquiryCategorizationInfo
import app.base.openEnquiryCreate
import app.base.openEnquiryKinds

class EnquiryTypesFragment : BaseListFragment<EnquiryType>(
    R.string.enquiry_type_header
), MavericksView, BaseListAdapter.Listener {

    companion object {

        /**
         * Wraps both ids in EnquiryTypesParams and stores them as Mavericks arguments, which is
         * where the view model gets its params.
         */
        fun newInstance(contractId: UUID, categoryId: UUID) =
            EnquiryTypesFragment().apply {
                arguments = EnquiryTypesParams(
                    contractId = contractId,
                    categoryId = categoryId,
                ).asMavericksArgs()
            }
    }

    private val viewModel: EnquiryTypesViewModel by fragmentViewModel()

    override fun createAdapter(): BaseListAdapter<EnquiryType, *> = SimpleItemAdapter(this)

    override fun invalidate() {
        withState(viewModel) {
            // Loading, failure and uninitialized states fall to the else branch and leave the
            // adapter's current items as they are.
            when (it.types) {
                is Success -> adapter.setItems(it.types())
                else -> Unit
            }
        }
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The lambda runs only when select succeeds, and destructures its value into the params,
        // the picked type and whether kinds should be chosen next.
        viewModel.onAsync(
            EnquiryTypesState::select,
            uniqueOnly()
        ) { (params, type, isSelect) ->
            when {
                // The info check comes first and wins over isSelect. openCreateEnquiry is true only
                // when isSelect is false.
                type.hasInfoWithoutAutofill() -> {
                    openEnquiryCategorizationInfo(
                        params.contractId,
                        params.categoryId,
                        type.id,
                        null,
                        null,
                        openCreateEnquiry = !isSelect,
                    )
                }

                // Reached only for a type without info-without-autofill, when a kind still has to
                // be chosen.
                isSelect -> {
                    openEnquiryKinds(
                        contractId = params.contractId,
                        categoryId = params.categoryId,
                        typeId = type.id,
                    )
                }

                else -> {
                    // Goes straight to the enquiry form with only the type set, since neither a
                    // kind nor a reason was chosen.
                    openEnquiryCreate(
                        contractId = params.contractId,
                        categoryId = params.categoryId,
                        typeId = type.id,
                        kindId = null,
                        reasonId = null,
                    )
                }
            }
        }
    }

    /**
     * Called by SimpleItemAdapter through the listener; the result comes back through the select
     * observer.
     */
    override fun onItemClick(id: UUID) {
        viewModel.selectType(id)
    }
}
