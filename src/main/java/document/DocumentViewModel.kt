package document

import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import java.util.UUID
import l1.b_2
import l1.i_2
import l1.m_2
import l1.o_2
import l1.x0_2
import n6.a_2
import util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import util.toOptional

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
    private val downloadService: a_2<DownloadService>,
    private val permissionUtils: a_2<PermissionChecker>,
    private val networkUtils: a_2<NetworkChecker>
): i_2<S>(state) {

    /**
     * Starts downloading the document of the initial state, if any.
     */
    init {
        // Resumes a download recorded in a restored state.
        state.documentId?.let {
            downloadDocument(it)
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
        downloadDocument: b_2<Unit>? = null,
        storagePermission: b_2<Unit>? = null,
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
    fun downloadDocument(id: UUID) {
        // Stores the id first, so observeState can retry it after the permission prompt or a
        // failure.
        h { updateState(this, documentToDownload = id.toOptional()) }


        // Compared to false, so a null result from the checker does not block the download.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            // Each event is reset and then set, so repeating the same outcome is still seen as a
            // new value.
            h { updateState(this, storagePermission = o_2()) }
            h { updateState(this, storagePermission = x0_2(Unit)) }
            return
        }

        // Fails fast with an error event instead of starting a request that cannot finish.
        if (!networkUtils.get().isConnected) {
            h { updateState(this, downloadDocument = o_2()) }
            h { updateState(this, downloadDocument = m_2(AppRuntimeException())) }
            return
        }

        val downloadDocument = documentRepository
            .getDocumentFile(id)
            .H()
            .k {
                downloadService.get().download(it.label, it.fileUrl, it.mimeType, it.fileExtension)
            }
            .o {
                // Marks the document deleted locally and clears the pending id only after the
                // download service has accepted the file, so a failure keeps the id for a retry.
                documentRepository.deleteDocument(id)
                h { updateState(this, documentToDownload = null) }
            }

        downloadDocument.r { updateState(this, downloadDocument = it) }
    }

    /**
     * Retries downloading the current document once the storage permission has been granted.
     */
    fun observeState() {
        // A state without a pending document is ignored. The retry needs the permission to be
        // exactly true; otherwise the download is reported as failed.
        j { state ->
            val documentId = state.documentId ?: return@j

            if (permissionUtils.get().checkWriteExternalStorage() == true) {
                downloadDocument(documentId)
            } else {
                h { updateState(this, downloadDocument = m_2(WrappedRuntimeException())) }
            }
        }
    }
}
