/*
 * Loads the categories linked to the contract into state as soon as the view model is built, and
 * on selection combines the contract id, the category and whether enquiry types exist into the
 * select value. Each result passes through execute, which writes its loading, success or failure
 * into state.
 */
package ralrira

import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import io.reactivex.Single
import java.util.UUID
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class EnquiryCategoriesViewModel(
  state: EnquiryCategoriesState,
  private val ralriRaRepository: RalriRaRepository
) : BaseMvRxViewModel<EnquiryCategoriesState>(state) {
  
  companion object : MavericksViewModelFactory<EnquiryCategoriesViewModel, EnquiryCategoriesState> by HiltMavericksViewModelFactory(EnquiryCategoriesViewModel::class.java)
  
  init {
    ralriRaRepository.findCategoriesForContract(state.contractId).execute { copy(categories = it) }
  }
  
  fun selectCategory(categoryId: UUID) {
    // firstOrError keeps only the first value of each database stream, so select is set once per
    // call and later table changes do not update it.
    withState { state ->
      Single.zip(
        Single.just(state.contractId),
        ralriRaRepository.findCategory(categoryId).firstOrError(),
        ralriRaRepository.isAssignedToContract(categoryId, state.contractId).firstOrError(),
        ::Triple
      ).execute { copy(select = it) }
    }
  }
}
