/*
 * Shows the enquiry categories for one contract in a list and moves on to the next screen once a
 * category is picked. A click passes the item id to the view model, and the view model's select
 * result drives the navigation. Only the step of picking a category is handled here.
 */
package de.miritra.brarator.enquiry.category

import android.os.Bundle
import android.view.View
import app.base.openEnquiryCategorizationInfo
import app.base.openEnquiryCreate
import app.base.openEnquiryTypes
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.withState
import list.BaseListAdapter
import list.BaseListFragment
import java.util.UUID
import ralrira.EnquiryCategoriesState
import ralrira.EnquiryCategoriesViewModel
import ralrira.RalriRaAdapter

class EnquiryCategoriesFragment : BaseListFragment<RalriRa>(R.string.enquiry_category_header), MavericksView, BaseListAdapter.Listener {

	private val viewModel: EnquiryCategoriesViewModel by fragmentViewModel()

	override fun invalidate() = withState(viewModel) { state ->
		// only a loaded list replaces the shown categories
		val categories = state.categories
		if (categories is Success) {
			adapter.setItems(categories())
		}
	}

	override fun createAdapter(): BaseListAdapter<RalriRa, *> =
		RalriRaAdapter(this)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// uniqueOnly() means the same select result does not fire twice, so a recreated view does
		// not repeat the navigation. A category with info and no autofill always opens the info
		// screen and passes the inverted showWarning flag. Otherwise showWarning picks between the
		// types screen and the create screen, which gets no type, kind or reason.
		viewModel.onAsync(EnquiryCategoriesState::select, uniqueOnly()) { (contractId, category, showWarning) ->
			if (category.hasInfoWithoutAutofill()) {
				openEnquiryCategorizationInfo(contractId, category.id, null, null, null, !showWarning)
			} else {
				if (showWarning) openEnquiryTypes(contractId, category.id) else openEnquiryCreate(contractId, category.id, null, null, null)
			}
		}
	}

	override fun onItemClick(id: UUID) {
		viewModel.selectCategory(id)
	}

	companion object {

		/**
		 * The contract id is stored as Mavericks args, which is where fragmentViewModel-created
		 * view models look for their arguments.
		 */
		fun newInstance(contractId: UUID) = EnquiryCategoriesFragment().apply { arguments = contractId.asMavericksArgs() }

	}

}
