/*
 * Loads the documents of one category into DocumentCategoryState when the view model is created.
 * It also gives the base DocumentViewModel a way to copy download and permission changes into that
 * state. Instances are built through the Hilt-backed Mavericks factory.
 */
package app.documents

import android.content.Context
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import app.util.value
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import document.DocumentRepository
import document.DocumentViewModel
import java.util.UUID
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy

class DocumentsViewModel(
    state: DocumentCategoryState,
    documentRepository: DocumentRepository,
    downloadService: Lazy<DownloadService>,
    permissionUtils: Lazy<PermissionChecker>,
    networkUtils: Lazy<NetworkChecker>,
    context: Context,
) : DocumentViewModel<DocumentCategoryState>(
    state,
    documentRepository,
    downloadService,
    permissionUtils,
    networkUtils
) {

    init {
        // The possibly null category is passed together with the default category string. execute
        // writes the call's loading, success and failure states into the documents field.
        documentRepository.getDocumentsByCategory(state.category, context.getString(R.string.default_document_category)).execute {
            copy(documents = it)
        }
    }

    /**
     * A null argument keeps the current value. For documentToDownload, a non-null Optional
     * replaces the field with its value, so a caller can set a new value distinctly from "no
     * change".
     */
    override fun updateState(
        state: DocumentCategoryState,
        downloadDocument: Async<Unit>?,
        storagePermission: Async<Unit>?,
        documentToDownload: Optional<UUID>?
    ) = state.copy(
        downloadDocument = downloadDocument ?: state.downloadDocument,
        storagePermission = storagePermission ?: state.storagePermission,
        documentToDownload = if (documentToDownload != null) documentToDownload.value else state.documentToDownload,
    )

    /**
     * Mavericks finds the factory on the companion object. Delegating to
     * HiltMavericksViewModelFactory lets Hilt supply the repository, the lazy services and the
     * context.
     */
    companion object : MavericksViewModelFactory<DocumentsViewModel, DocumentCategoryState> by HiltMavericksViewModelFactory<DocumentsViewModel, DocumentCategoryState>(DocumentsViewModel::class.java)
}
