/*
 * Loads the kinds for the state's type and contract as soon as the view model is created. When a
 * kind is selected, it combines the navigation params, the chosen kind and its in-use flag into
 * one Triple. Both results pass through execute, so state holds them as Async values that move
 * through loading, success or failure.
 */
package app.enquiry.kind

import app.util.value
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import io.reactivex.Single
import java.util.UUID

class EnquiryKindViewModel(
    state: EnquiryKindsState,
    private val enquiryKindRepository: EnquiryKindRepository
) : BaseMvRxViewModel<EnquiryKindsState>(state) {

    init {
        enquiryKindRepository
            .findKindsForType(state.typeId, state.contractId)
            .execute {
                copy(kinds = it)
            }
    }

    fun selectKind(kindId: UUID) {
        withState { state ->
            val params = Single.just(
                EnquiryKindsParams(
                    contractId = state.contractId,
                    categoryId = state.categoryId,
                    typeId = state.typeId
                )
            )
            // Only the first emission is used. If that Optional holds no kind, the !! throws and
            // select ends as a failure.
            val kind = enquiryKindRepository.findKind(kindId).firstOrError().map { it.value!! }
            // firstOrError turns the flag stream into a Single so that zip can complete. An empty
            // stream becomes an error.
            val inUse = enquiryKindRepository.isKindInUse(kindId, state.contractId).firstOrError()
            Single
                .zip(params, kind, inUse) { p, k, b -> Triple(p, k, b) }
                .execute { copy(select = it) }
        }
    }

    companion object : MavericksViewModelFactory<EnquiryKindViewModel, EnquiryKindsState> by hiltMavericksViewModelFactory()

}
