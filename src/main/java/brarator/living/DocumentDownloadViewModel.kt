/*
 * Builds the documents screen state: on creation it subscribes to the document list, FAB
 * configuration and contract count, copying each result into LivingState, and starts a forced sync
 * only when the state has no earlier poll recorded. updateState merges download, permission and
 * pending-document updates into the state. syncDocuments runs a sync limited to documents, and
 * both sync paths write their progress to the same refreshDocuments field.
 */
package brarator.living

import app.config.ConfigRepository
import app.contract.dao.ContractRepository
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import app.util.value
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import document.DocumentRepository
import document.DocumentViewModel
import java.util.UUID
import sync.SyncController

/**
 * The sync controller is injected as a Lazy so it is only obtained when a sync is actually
 * started.
 */
class DocumentDownloadViewModel(
    state: LivingState,
    documentRepository: DocumentRepository,
    downloadService: Lazy<DownloadService>,
    permissionUtils: Lazy<PermissionChecker>,
    configRepository: ConfigRepository,
    networkUtils: Lazy<NetworkChecker>,
    contractRepository: ContractRepository,
    syncPollRepository: Lazy<SyncController>,
) : DocumentViewModel<LivingState>(state, documentRepository, downloadService, permissionUtils, networkUtils) {
    private val syncPollProvider = syncPollRepository

    init {
        documentRepository.getDocuments().execute { copy(documents = it) }
        configRepository.observeFabConfig().execute { copy(fabConfig = it) }
        contractRepository.getContractCount().execute { copy(contractCount = it) }

        // The initial sync is skipped when hasPolled is already set in the state passed in.
        if (!state.hasPolled) {
            syncPollRepository.get().synchronizeForced(false).execute { copy(refreshDocuments = it) }
        }
    }

    /**
     * A null argument leaves its field unchanged, while a non-null Optional writes its contained
     * value into documentToDownload.
     */
    override fun updateState(
        state: LivingState,
        downloadDocument: Async<Unit>?,
        storagePermission: Async<Unit>?,
        documentToDownload: Optional<UUID>?
    ) = state.copy(
        downloadDocument = downloadDocument ?: state.downloadDocument,
        storagePermission = storagePermission ?: state.storagePermission,
        documentToDownload = if (documentToDownload != null) documentToDownload.value else state.documentToDownload
    )

    fun syncDocuments() {
        syncPollProvider.get().synchronizeWithScope(SyncController.SyncScope.DOCUMENTS).execute {
            copy(refreshDocuments = it)
        }
    }

    /**
     * Lets Mavericks create this view model through Hilt.
     */
    companion object : MavericksViewModelFactory<DocumentDownloadViewModel, LivingState> by HiltMavericksViewModelFactory(DocumentDownloadViewModel::class.java)
}
