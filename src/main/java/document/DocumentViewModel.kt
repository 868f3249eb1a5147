package document

import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import java.util.UUID
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import dagger.Lazy
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.None
import app.util.Optional
import app.util.PermissionChecker
import app.util.toOptional

/**
 * Base view model for screens that can download documents.
 *
 * @param S the type of the state object
 * @property documentRepository the repository to get the documents from
 * @property downloadService the download manager service
 * @property permissionUtils the permission indicator
 * @property networkUtils the network indicator
 */
abstract class DocumentViewModel<S: DocumentState>(
    state: S,
    private val documentRepository: DocumentRepository,
    private val downloadService: Lazy<DownloadService>,
    private val permissionUtils: Lazy<PermissionChecker>,
    private val networkUtils: Lazy<NetworkChecker>
): BaseMvRxViewModel<S>(state) {

    /**
     * Starts downloading the document of the initial state, if any.
     */
    init {
        // Resumes a download recorded in a restored state.
        state.documentToDownload?.let {
            loadDocument(it)
        }
    }

    //--------------------------------------------------------------------------------------------
    // States functions
    //--------------------------------------------------------------------------------------------
    /**
     * Copies this state with one or more values changed.
     *
     * @param state the state object to use as base
     * @param downloadDocument the new downloadDocument-state
     * @param storagePermission the new storagePermission-state
     * @param documentToDownload the ID of the document to download, if any
     * @return the copied state
     */
    protected abstract fun updateState(
        state: S,
        downloadDocument: Async<Unit>? = null,
        storagePermission: Async<Unit>? = null,
        documentToDownload: Optional<UUID>? = null
    ): S

    //--------------------------------------------------------------------------------------------
    // Operations
    //--------------------------------------------------------------------------------------------
    /**
     * Downloads a document if the storage permission is granted and the network is available.
     *
     * @param id the ID of the document to download
     */
    fun loadDocument(id: UUID) {
        // Stores the id first, so onStoragePermissionUpdate can retry it after the permission
        // prompt or a failure.
        setState { updateState(this, documentToDownload = id.toOptional()) }


        // Compared to false, so a null result from the checker does not block the download.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            // Each event is reset and then set, so repeating the same outcome is still seen as a
            // new value.
            setState { updateState(this, storagePermission = Loading()) }
            setState { updateState(this, storagePermission = Success(Unit)) }
            return
        }

        // Fails fast with an error event instead of starting a request that cannot finish.
        if (!networkUtils.get().isConnected) {
            setState { updateState(this, downloadDocument = Loading()) }
            setState { updateState(this, downloadDocument = Fail(AppRuntimeException())) }
            return
        }

        val downloadDocument = documentRepository
            .getDocumentFile(id)
            .firstOrError()
            .flatMapCompletable {
                downloadService.get().download(it.label, it.fileUrl, it.mimeType, it.fileExtension)
            }
            .doOnComplete {
                // Marks the document as no longer new and clears the pending id only after the
                // download service has accepted the file, so a failure keeps the id for a retry.
                documentRepository.markNotNew(id)
                setState { updateState(this, documentToDownload = None) }
            }

        downloadDocument.execute { updateState(this, downloadDocument = it) }
    }

    /**
     * Retries downloading the current document once the storage permission has been granted.
     */
    fun onStoragePermissionUpdate() {
        // A state without a pending document is ignored. The retry needs the permission to be
        // exactly true; otherwise the download is reported as failed.
        withState { state ->
            val documentId = state.documentToDownload ?: return@withState

            if (permissionUtils.get().checkWriteExternalStorage() == true) {
                loadDocument(documentId)
            } else {
                setState { updateState(this, downloadDocument = Fail(WrappedRuntimeException())) }
            }
        }
    }
}
