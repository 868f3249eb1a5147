/*
 * Loads the enquiry types for the state's category and contract as soon as the view model is
 * created, and turns a chosen type id into the select result. Both requests go through
 * EnquiryTypeRepository and are stored by execute, which maps loading, success and failure to
 * Async values. The companion lets Hilt supply the repository.
 */
package app.enquiry.type

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import io.reactivex.Single
import java.util.UUID
import app.util.value

class EnquiryTypesViewModel(state: EnquiryTypesState,
                            private val enquiryTypeRepository: EnquiryTypeRepository)
    : BaseMvRxViewModel<EnquiryTypesState>(state) {

    init {
        enquiryTypeRepository.findAllForCategoryAndContract(state.categoryId, state.contractId)
            .execute { copy(types = it) }
    }

    fun selectType(typeId: UUID) {
        withState { state ->
            Single.zip(
                Single.just(EnquiryTypesParams(state.contractId, state.categoryId)),
                enquiryTypeRepository.findOptionalById(typeId).firstOrError().map { it.value!! },
                enquiryTypeRepository.existsForTypeAndContract(typeId, state.contractId).firstOrError(),
                ::Triple
            ).execute { copy(select = it) }
        }
    }

    companion object : MavericksViewModelFactory<EnquiryTypesViewModel, EnquiryTypesState>
        by HiltMavericksViewModelFactory<EnquiryTypesViewModel, EnquiryTypesState>(EnquiryTypesViewModel::class.java)
}
