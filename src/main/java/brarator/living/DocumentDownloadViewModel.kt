package brarator.living

import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import app.di.HiltViewModelFactory
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import app.util.getOrNull
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import document.DocumentRepository
import document.DocumentViewModel
import java.util.UUID
import javax.inject.Provider
import sync.SyncController

/**
 * The sync controller is injected as a Provider so it is only obtained when a sync is actually
 * started.
 */
class DocumentDownloadViewModel(
    state: LivingState,
    documentRepository: DocumentRepository,
    downloadService: Provider<DownloadService>,
    permissionUtils: Provider<PermissionChecker>,
    configRepository: ConfigRepository,
    networkUtils: Provider<NetworkChecker>,
    contractRepository: ContractRepository,
    syncPollRepository: Provider<SyncController>,
) : DocumentViewModel<LivingState>(state, documentRepository, downloadService, permissionUtils, networkUtils) {
    private val syncPollProvider = syncPollRepository

    init {
        execute(documentRepository.getDocuments()) { copy(documents = it) }
        execute(configRepository.getFabConfig()) { copy(fabConfig = it) }
        execute(contractRepository.getContractCount()) { copy(contractCount = it) }

        if (!state.hasPolled) {
            // The forced sync runs only on the first creation of this state; once hasPolled is
            // set, a restored or re-created view model skips it so documents are not re-synced on
            // every screen return.
            executeSingle(syncPollRepository.get().synchronizeForced(false)) { copy(refreshDocuments = it) }
        }
    }

    /**
     * A null argument means "leave this field unchanged". For documentToDownload, a non-null
     * Optional always overwrites documentId, so an empty Optional clears it to null.
     */
    override fun copyState(
        state: LivingState,
        downloadDocument: Async<Unit>?,
        storagePermission: Async<Unit>?,
        documentToDownload: Optional<UUID>?
    ) = state.copy(
        downloadDocument = downloadDocument ?: state.downloadDocument,
        storagePermission = storagePermission ?: state.storagePermission,
        documentId = if (documentToDownload != null) documentToDownload.getOrNull() else state.documentId
    )

    /**
     * Unlike the init sync, this is limited to the documents scope and runs on every call, with
     * the result stored in refreshDocuments.
     */
    fun syncDocuments() {
        executeSingle(syncPollProvider.get().synchronizeWithScope(SyncController.SyncScope.DOCUMENTS)) {
            copy(refreshDocuments = it)
        }
    }

    companion object : MavericksViewModelFactory<DocumentDownloadViewModel, LivingState> by HiltViewModelFactory(DocumentDownloadViewModel::class.java)
}
