/*
 * Holds the search screen's state: async results, download and permission progress, and the query
 * and pending document, which are kept across process death by PersistState.
 */
package document.search

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import document.DocumentListItem
import document.DocumentState
import java.util.UUID

data class DocumentSearchState(
    val documents: Async<List<DocumentListItem>> = Uninitialized,
    override val downloadDocument: Async<Unit> = Uninitialized,
    override val storagePermission: Async<Unit> = Uninitialized,
    @PersistState val currentSearch: String? = null,
    @PersistState override val documentToDownload: UUID? = null,
) : DocumentState
