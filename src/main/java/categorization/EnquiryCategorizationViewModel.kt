/*
 * Loads the category, type, kind and reason named in the initial state and stores each result in
 * its matching Async field. All four loads start independently in init, so they can finish in any
 * order, and the state's derived getters change as each result arrives.
 */
package categorization

import app.enquiry.database.EnquiryReasonRepository
import app.enquiry.kind.EnquiryKindRepository
import app.enquiry.type.EnquiryTypeRepository
import ralrira.RalriRaRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class EnquiryCategorizationViewModel(
    state: EnquiryCategorizationInfoState,
    categoryRepository: RalriRaRepository,
    typeRepository: EnquiryTypeRepository,
    kindRepository: EnquiryKindRepository,
    reasonRepository: EnquiryReasonRepository,
) : BaseMvRxViewModel<EnquiryCategorizationInfoState>(state) {

    init {
        // execute copies each load's progress into state, so the field moves from Uninitialized
        // through loading to either success or failure.
        categoryRepository.findCategory(state.categoryId).execute {
            copy(category = it)
        }
        typeRepository.findOptionalById(state.typeId).execute {
            copy(type = it)
        }
        kindRepository.findKind(state.kindId).execute {
            copy(kind = it)
        }
        reasonRepository.findById(state.reasonId).execute {
            copy(reason = it)
        }
    }

    companion object :
        MavericksViewModelFactory<EnquiryCategorizationViewModel, EnquiryCategorizationInfoState> by HiltMavericksViewModelFactory<EnquiryCategorizationViewModel, EnquiryCategorizationInfoState>(
            EnquiryCategorizationViewModel::class.java
        )
}
