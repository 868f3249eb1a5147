/*
 * Backs the start screen. On creation it subscribes to config, information, document, enquiry and
 * profile sources, and Mavericks' execute copies each emission into its own StartState field as an
 * Async: Loading first, then Success or Fail. The subscriptions are independent, so fields can
 * fill in any order. Enquiry details are loaded only on request. Download and permission handling
 * comes from DocumentViewModel, which merges its changes back through updateState.
 */
package app.start

import api.ProfileRepository
import app.attachment.WebComponent
import app.config.ConfigRepository
import app.enquiry.EnquiryRepository2
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import app.util.value
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.Lazy
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import document.DocumentRepository
import document.DocumentViewModel
import information.InformationSource
import io.reactivex.Single
import java.util.UUID

class StartViewModel @AssistedInject constructor(
    @Assisted state: StartState,
    informationRepository: InformationSource,
    documentRepository: DocumentRepository,
    private val enquiryRepository: EnquiryRepository2,
    private val configRepository: ConfigRepository,
    profileRepository: ProfileRepository,
    downloadService: Lazy<DownloadService>,
    permissionUtils: Lazy<PermissionChecker>,
    networkUtils: Lazy<NetworkChecker>
) : DocumentViewModel<StartState>(state, documentRepository, downloadService, permissionUtils, networkUtils) {

    /**
     * Hilt assisted injection supplies the initial StartState, while the repositories come from
     * the dependency graph.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory<StartViewModel, StartState>

    /**
     * Lets Mavericks create this view model through the Hilt-backed factory above.
     */
    companion object : MavericksViewModelFactory<StartViewModel, StartState> by hiltMavericksViewModelFactory()

    init {
        configRepository.observeFabConfig().execute { copy(fabConfig = it) }
        informationRepository.upcomingNews.execute { copy(news = it) }
        informationRepository.recentEvents.execute { copy(events = it) }
        documentRepository.getAllDocuments().execute { copy(documents = it) }
        enquiryRepository.getEnquirySummaries().execute { copy(enquiries = it) }
        profileRepository.observeProfile().execute { copy(profile = it) }
        informationRepository.newsCount.execute { copy(newsCount = it) }
        informationRepository.eventCount.execute { copy(eventCount = it) }
        documentRepository.getDocumentCount().execute { copy(documentCount = it) }
        enquiryRepository.getOpenCount().execute { copy(enquiryCount = it) }
        configRepository.observeDetailsEnabled().execute { copy(enquiryDetailsEnabled = it) }
        configRepository.observeEnquirySubject().execute { copy(showEnquirySubjectEnabled = it) }
        configRepository.observeWelcome().execute { copy(welcomeEnabled = it) }
        // A document id passed in the initial state is downloaded by DocumentViewModel's init.
    }

    /**
     * Zips the first emission of the enquiry-details URL config (firstOrError fails if that stream
     * completes empty) with the enquiry's parameters. The result is the id paired with the
     * parameters only when a URL is present and the parameters are non-empty. For example, a
     * present URL with empty parameters yields (id, null).
     */
    fun loadEnquiryDetails(id: UUID) {
        Single.zip(
                configRepository.observeUrl(WebComponent.ENQUIRY_DETAILS)
                    .map { it.isPresent }
                    .firstOrError(),
                enquiryRepository.getEnquiryParameters(id),
                ::Pair
            ).map { (enabled, parameters) -> id to (if (enabled && parameters.isNotEmpty()) parameters else null) }
            .execute { copy(enquiryDetails = it) }
    }

    /**
     * A null argument keeps the current field. For documentToDownload, any non-null Optional
     * replaces the field with its content, so the wrapper, not what it holds, decides whether the
     * field changes.
     */
    override fun updateState(
        state: StartState,
        downloadDocument: Async<Unit>?,
        storagePermission: Async<Unit>?,
        documentToDownload: Optional<UUID>?
    ): StartState {
        return state.copy(
            downloadDocument = downloadDocument ?: state.downloadDocument,
            storagePermission = storagePermission ?: state.storagePermission,
            documentToDownload = if (documentToDownload != null) documentToDownload.value else state.documentToDownload
        )
    }
}
