/*
 * Loads the reasons for the state's kind and contract as soon as it is created, and on
 * selectReason looks the reason up by id and stores it paired with the current ids. Both results
 * go through execute, which writes Loading, Success or Fail into the matching Async field through
 * the small updater objects.
 */
package app.enquiry.database

import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import app.util.Optional
import app.util.value
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import de.miritra.brarator.enquiry.reason.EnquiryReason
import io.reactivex.Single
import java.util.UUID

class EnquiryReasonsViewModel(
	state: EnquiryReasonsState,
	private val enquiryReasonRepository: EnquiryReasonRepository
) : BaseMvRxViewModel<EnquiryReasonsState>(state) {
	companion object : MavericksViewModelFactory<EnquiryReasonsViewModel, EnquiryReasonsState> by hiltMavericksViewModelFactory()

	init {
		/**
		 * Runs once per ViewModel instance; the Observable may emit more than once, and each
		 * emission replaces reasons.
		 */
		enquiryReasonRepository.findAllForKindAndContract(state.kindId, state.contractId)
			.execute(ReasonsUpdater)
	}

	/**
	 * Reads the ids at call time; firstOrError takes only the first lookup result, so a lookup
	 * that completes without emitting ends as Fail with NoSuchElementException.
	 */
	fun selectReason(reasonId: UUID) = withState { state ->
		Single.zip(
			Single.just(
				EnquiryReasonsParams(
					state.contractId, state.categoryId, state.typeId, state.kindId
				)
			),
			enquiryReasonRepository.findById(reasonId)
				.firstOrError()
				.map(ReasonUnwrapper)
		) { params, reason -> params to reason }.execute(SelectionUpdater)
	}

	private object ReasonsUpdater :
		(EnquiryReasonsState, Async<List<EnquiryReason>>) -> EnquiryReasonsState {
		override fun invoke(state: EnquiryReasonsState, result: Async<List<EnquiryReason>>): EnquiryReasonsState =
			state.copy(reasons = result)
	}

	// The selected reason is expected to exist; an empty result fails the selection.
	private object ReasonUnwrapper : (Optional<EnquiryReason>) -> EnquiryReason {
		override fun invoke(reason: Optional<EnquiryReason>): EnquiryReason =
			reason.value!!
	}

	private object SelectionUpdater :
		(EnquiryReasonsState, Async<Pair<EnquiryReasonsParams, EnquiryReason>>) -> EnquiryReasonsState {
		override fun invoke(
			state: EnquiryReasonsState,
			result: Async<Pair<EnquiryReasonsParams, EnquiryReason>>
		): EnquiryReasonsState =
			state.copy(select = result)
	}
}
