/*
 * Shows the enquiry kinds for one contract, category and type, and opens the next step once a kind
 * is picked. newInstance stores the three ids as Mavericks arguments, which the fragment view
 * model reads. invalidate copies loaded kinds into the list, a row click hands its id to
 * selectKind, and the select result observed in onViewCreated chooses the next screen.
 */
package de.miritra.brarator.enquiry.kind

import android.os.Bundle
import android.view.View
import app.base.openEnquiryCategorizationInfo
import app.base.openEnquiryCreate
import app.base.openEnquiryReasons
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.enquiry.kind.EnquiryKindsParams
import app.enquiry.kind.EnquiryKindsState
import app.enquiry.kind.EnquiryKindViewModel
import list.BaseListAdapter
import list.BaseListFragment
import list.SimpleItemAdapter
import java.util.UUID

class EnquiryKindsFragment : BaseListFragment<EnquiryKind>(R.string.enquiry_kind_header),
                             MavericksView,
                             BaseListAdapter.Listener {

    private val viewModel: EnquiryKindViewModel by fragmentViewModel()

    /**
     * This cast holds because createAdapter always supplies a SimpleItemAdapter of
     * EnquiryKind.
     */
    private val listAdapter: BaseListAdapter<EnquiryKind, *>
        get() = adapter

    override fun createAdapter(): BaseListAdapter<EnquiryKind, *> = SimpleItemAdapter<EnquiryKind>(this)

    override fun onItemClick(id: UUID) {
        viewModel.selectKind(id)
    }

    override fun invalidate() {
        withState(viewModel) {
            // Only a successful load updates the list; while the load is uninitialized, loading or
            // failed, the adapter keeps its previous items.
            when (val kinds = it.kinds) {
                is Success -> {
                    listAdapter.setItems(kinds())
                }
                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // uniqueOnly delivers each distinct select result once, so recreating the view does not
        // reopen the next screen; the result unpacks into the params, the chosen kind and the flag
        // more.
        viewModel.onAsync(EnquiryKindsState::select, uniqueOnly()) { (params, kind, more) ->
            when {
                // Required info takes precedence over more, and the flag is passed inverted: more
                // true passes false.
                kind.isInfoRequired -> openEnquiryCategorizationInfo(
                    params.contractId, params.categoryId, params.typeId, kind.id,
                    null, !more
                )
                more -> openEnquiryReasons(params.contractId, params.categoryId, params.typeId, kind.id)
                else -> openEnquiryCreate(params.contractId, params.categoryId, params.typeId, kind.id, null)
            }
        }
    }

    companion object {
        fun newInstance(contractId: UUID, categoryId: UUID, typeId: UUID): EnquiryKindsFragment {
            return EnquiryKindsFragment().apply {
                arguments = EnquiryKindsParams(contractId, categoryId, typeId).asMavericksArgs()
            }
        }
    }
}
