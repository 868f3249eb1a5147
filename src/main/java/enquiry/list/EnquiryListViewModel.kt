/*
 * Holds the state of the enquiry list screen and keeps it updated from the enquiry and config
 * repositories. The init block subscribes to every stream once, and each stream's Async result is
 * written into its own state field by a reducer object. It also watches the count of unsent
 * enquiries and marks sentEnquiry as complete when that count falls. loadDetails resolves whether
 * an enquiry's details can be shown and stores the outcome in details.
 */
package enquiry.list

import app.attachment.WebComponent
import app.config.ConfigRepository
import app.enquiry.EnquiryListItem
import app.enquiry.EnquiryRepository2
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import floatingactions.FabConfig
import io.reactivex.Single
import java.util.UUID

class EnquiryListViewModel(
    state: EnquiriesState,
    private val enquiryRepository: EnquiryRepository2,
    private val configRepository: ConfigRepository
) : BaseMvRxViewModel<EnquiriesState>(state) {

    init {
        // Captured by the stream callback and updated on each emission. It starts at 0, so the
        // first emission can never count as a send.
        var unsentCount = 0

        enquiryRepository.getEnquiries().doOnNext { list ->
            val currentUnsentCount = list.count { it.stateLabel == "UNSENT" || it.stateLabel == "ERROR" }
            // Fewer unsent enquiries than before means one has just been sent
            if (currentUnsentCount < unsentCount) {
                // Setting Loading and then Success makes each send a new Success, even when the
                // previous value already was Success. For example, a count that drops from 2 to 1
                // triggers it.
                setState { copy(sentEnquiry = Loading()) }
                setState { copy(sentEnquiry = Success(Unit)) }
            }
            unsentCount = currentUnsentCount
        }.execute(SetEnquiriesReducer)
        configRepository.observeDetailsEnabled().execute(SetFirstFlagReducer)
        configRepository.observeEnquirySubject().execute(SetSecondFlagReducer)
        configRepository.observeFabConfig().execute(SetFabConfigReducer)
    }

    fun loadDetails(id: UUID) {

        // Only the first emission matters: true if a details URL is configured.
        val t1: Single<Boolean> = configRepository.observeUrl(WebComponent.ENQUIRY_DETAILS)
            .map { it.isPresent }
            .firstOrError()

        val t2: Single<List<String>> = enquiryRepository.getEnquiryParameters(id)

        // If either source fails, the zipped Single fails too and details receives that failure.
        val combined: Single<Pair<UUID, List<String>?>> = Single.zip(t1, t2) { t1: Boolean, t2: List<String> ->
            t1 to t2
        }.map { (hasParameterMapping,parameters) ->
            id to if (hasParameterMapping && parameters.isNotEmpty()) parameters else null
        }

        combined.execute(SetDetailReducer)
    }

    companion object : MavericksViewModelFactory<EnquiryListViewModel, EnquiriesState> by hiltMavericksViewModelFactory()

    /**
     * Each reducer object copies one Async value into a single state field, leaving all other
     * fields unchanged.
     */
    private object SetEnquiriesReducer : (EnquiriesState, Async<List<EnquiryListItem>>) -> EnquiriesState {
        override fun invoke(state: EnquiriesState, value: Async<List<EnquiryListItem>>): EnquiriesState =
            state.copy(enquiries = value)
    }

    private object SetFirstFlagReducer : (EnquiriesState, Async<Boolean>) -> EnquiriesState {
        override fun invoke(state: EnquiriesState, value: Async<Boolean>): EnquiriesState =
            state.copy(detailsEnabled = value)
    }

    private object SetSecondFlagReducer : (EnquiriesState, Async<Boolean>) -> EnquiriesState {
        override fun invoke(state: EnquiriesState, value: Async<Boolean>): EnquiriesState =
            state.copy(subjectEnabled = value)
    }

    private object SetFabConfigReducer : (EnquiriesState, Async<FabConfig>) -> EnquiriesState {
        override fun invoke(state: EnquiriesState, value: Async<FabConfig>): EnquiriesState =
            state.copy(fabConfig = value)

    }

    private object SetDetailReducer : (EnquiriesState, Async<Pair<UUID, List<String>?>>) -> EnquiriesState {
        override fun invoke(state: EnquiriesState, value: Async<Pair<UUID, List<String>?>>) =
            state.copy(details = value)
    }

}
