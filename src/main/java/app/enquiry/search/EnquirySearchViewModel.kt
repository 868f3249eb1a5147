/*
 * Turns search text into repository queries through a subject and writes each asynchronous result
 * into state. Construction starts the search and both config subscriptions at once.
 * setCurrentSearch updates both the persisted text and the subject, while loadDetails runs a
 * one-shot combined lookup for one enquiry.
 */
package app.enquiry.search

import app.attachment.WebComponent
import app.config.ConfigRepository
import app.enquiry.EnquiryRepository2
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

class EnquirySearchViewModel (
    state: EnquirySearchState,
    private val enquiryRepository: EnquiryRepository2,
    private val configRepository: ConfigRepository
    ) : BaseMvRxViewModel <EnquirySearchState>(state) {

    /**
     * Seeded from the restored state, so the first query repeats the saved text.
     */
    private val currentSearch: BehaviorSubject<String> = BehaviorSubject.createDefault(state.currentSearch ?: "")

    init{
        val searchResults =   currentSearch
            .switchMap {
                enquiryRepository
                    .searchEnquiries(
                        when {
                            it.isBlank() -> null
                            else -> it
                        }
                    )
            }

        searchResults.execute { copy(enquiries = it) }
        configRepository.observeDetailsEnabled().execute { copy(detailsEnabled = it) }
        configRepository.observeEnquirySubject().execute { copy(subjectEnabled = it) }
    }



    fun setCurrentSearch(newSearch: String?){
        setState { copy(currentSearch = newSearch) }
        // A null search is emitted as "", which the blank check above sends as null.
        currentSearch.onNext(newSearch ?: "")
    }

    companion object Factory: MavericksViewModelFactory<EnquirySearchViewModel, EnquirySearchState> by hiltMavericksViewModelFactory()

    /**
     * Details are only kept when the details page has a URL and the enquiry has parameters;
     * otherwise the list is null.
     */
    fun loadDetails(id : UUID){
        configRepository.observeUrl(WebComponent.ENQUIRY_DETAILS)
            .map { it.isPresent }
            .firstOrError()
            .zipWith(enquiryRepository.getEnquiryParameters(id), ::Pair)
            .map { enabledAndList ->
                id to (when (enabledAndList.first && enabledAndList.second.isNotEmpty()) {
                    true -> enabledAndList.second
                    else -> null
                })
            }
            .execute {
                copy(details = it)
            }
    }
}
