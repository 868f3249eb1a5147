package app.start

import api.ProfileRepository
import app.attachment.WebComponent
import app.config.ConfigRepository
import app.enquiry.EnquiryRepository2
import app.mvrx.MavericksAssistedViewModelFactory
import app.mvrx.hiltMavericksViewModelFactory
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import app.util.getOrNull
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import document.DocumentRepository
import document.DocumentViewModel
import information.InformationSource
import io.reactivex.rxjava3.core.Single
import java.util.UUID
import javax.inject.Provider

/**
 * Backs the start screen: news, events, documents, enquiries, profile, counts and config flags.
 */
class StartViewModel @AssistedInject constructor(
    @Assisted state: StartState,
    informationRepository: InformationSource,
    documentRepository: DocumentRepository,
    private val enquiryRepository: EnquiryRepository2,
    private val configRepository: ConfigRepository,
    profileRepository: ProfileRepository,
    downloadService: Provider<DownloadService>,
    permissionUtils: Provider<PermissionChecker>,
    networkUtils: Provider<NetworkChecker>
) : DocumentViewModel<StartState>(state, documentRepository, downloadService, permissionUtils, networkUtils) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<StartViewModel, StartState>

    companion object : MavericksViewModelFactory<StartViewModel, StartState> by hiltMavericksViewModelFactory()

    /**
     * Each stream writes its own state field as Async, so the start screen fills in piecemeal and
     * one failing source leaves the others intact.
     */
    init {
        execute(configRepository.observeFabConfig()) { copy(fabConfig = it) }
        execute(informationRepository.getUpcomingNews()) { copy(news = it) }
        execute(informationRepository.getRecentEvents()) { copy(events = it) }
        execute(documentRepository.getAllDocuments()) { copy(documents = it) }
        execute(enquiryRepository.getEnquirySummaries()) { copy(enquiries = it) }
        execute(profileRepository.observeProfile()) { copy(profile = it) }
        execute(informationRepository.getNewsCount()) { copy(newsCount = it) }
        execute(informationRepository.getEventCount()) { copy(eventCount = it) }
        execute(documentRepository.getNewDocumentCount()) { copy(newDocumentCount = it) }
        execute(enquiryRepository.getOpenCount()) { copy(enquiryCount = it) }
        execute(configRepository.observeEnquiryDetailsEnabled()) { copy(enquiryDetailsEnabled = it) }
        execute(configRepository.observeFlagTwo()) { copy(flagTwo = it) }
        execute(configRepository.observeFlagThree()) { copy(flagThree = it) }
        /**
         * A document id passed in the initial state starts its download as soon as the view model
         * is created.
         */
        if (state.documentToDownload != null) {
            loadDocument(state.documentToDownload)
        }
    }

    fun loadEnquiryDetails(id: UUID) {
        // Waits for the first enabled-flag emission and the parameters together. The result pairs
        // the id with the parameters, or with null when the web component is disabled or no
        // parameters exist.
        execute(
            Single.zip(
                configRepository.observeEnabled(WebComponent.ENQUIRY_DETAILS)
                    .map { it.isPresent }
                    .firstOrError(),
                enquiryRepository.getEnquiryParameters(id),
                ::Pair
            ).map { (enabled, parameters) -> id to (if (enabled && parameters.isNotEmpty()) parameters else null) }
        ) { copy(enquiryDetails = it) }
    }

    override fun reduce(
        state: StartState,
        downloadDocument: Async<Unit>?,
        storagePermission: Async<Unit>?,
        documentToDownload: Optional<UUID?>?
    ): StartState {
        // Each argument is null when that field is left unchanged, so null falls back to the
        // current state value. For documentToDownload, a non-null Optional replaces the field with
        // its content, which may be null, letting callers clear a pending download.
        return state.copy(
            downloadDocument = downloadDocument ?: state.downloadDocument,
            storagePermission = storagePermission ?: state.storagePermission,
            documentToDownload = if (documentToDownload != null) documentToDownload.getOrNull() else state.documentToDownload
        )
    }
}
