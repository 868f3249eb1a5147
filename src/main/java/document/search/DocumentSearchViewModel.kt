/*
 * Runs document searches reactively. Every query pushed into a BehaviorSubject is switched to a
 * repository search, and execute writes its Loading, Success or Fail into documents. The query is
 * also stored in state, so a restored state seeds the subject again. updateState merges the
 * partial updates requested by DocumentViewModel.
 */
package document.search

import app.util.DownloadService
import app.util.NetworkChecker
import app.util.Optional
import app.util.value
import app.util.PermissionChecker
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import document.DocumentRepository
import document.DocumentViewModel
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID

class DocumentSearchViewModel @AssistedInject constructor(
    @Assisted state: DocumentSearchState,
    documentRepository: DocumentRepository,
    downloadService: dagger.Lazy<DownloadService>,
    permissionUtils: dagger.Lazy<PermissionChecker>,
    networkUtils: dagger.Lazy<NetworkChecker>,
) : DocumentViewModel<DocumentSearchState>(
    state,
    documentRepository,
    downloadService,
    permissionUtils,
    networkUtils
) {

    /**
     * Seeded with the persisted query, or "" if there is none, so a search starts as soon as the
     * view model is built.
     */
    private val searchSubject = BehaviorSubject.createDefault(state.currentSearch.orEmpty())

    init {
        // switchMap drops the previous search when a new query arrives, so stale results cannot
        // overwrite newer ones. A blank query such as "  " is sent as null.
        val searchResults = searchSubject.switchMap {
            documentRepository.searchDocuments(it.takeIf(String::isNotBlank))
        }
        searchResults.execute { copy(documents = it) }
    }

    fun onSearchQueryChanged(query: String?) {
        // Stores the query in state for persistence before emitting it to the search pipeline.
        setState { copy(currentSearch = query) }
        searchSubject.onNext(query.orEmpty())
    }

    override fun updateState(
        state: DocumentSearchState,
        downloadDocument: Async<Unit>?,
        storagePermission: Async<Unit>?,
        documentToDownload: Optional<UUID>?
    ): DocumentSearchState {
        // A null argument keeps the current value. For documentToDownload, a non-null Optional
        // replaces the field with its value, which lets the field be set to null.
        return state.copy(
            downloadDocument = downloadDocument ?: state.downloadDocument,
            storagePermission = storagePermission ?: state.storagePermission,
            documentToDownload = if (documentToDownload != null) documentToDownload.value else state.documentToDownload,
        )
    }

    @AssistedFactory
    interface Factory : AssistedViewModelFactory<DocumentSearchViewModel, DocumentSearchState>

    /**
     * Lets fragmentViewModel build this view model through Hilt using the assisted Factory.
     */
    companion object : MavericksViewModelFactory<DocumentSearchViewModel, DocumentSearchState> by hiltMavericksViewModelFactory()
}
