/*
 * Holds the state for one document category screen: the category filter, the loaded document list,
 * and the download and storage-permission progress that DocumentState requires.
 */
package app.documents

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import document.DocumentListItem
import document.DocumentState
import java.util.UUID

data class DocumentCategoryState(
    val category: String?,
    val documents: Async<List<DocumentListItem>> = Uninitialized,
    override val downloadDocument: Async<Unit> = Uninitialized,
    override val storagePermission: Async<Unit> = Uninitialized,
    @PersistState override val documentToDownload: UUID? = null,
) : DocumentState {

    constructor() : this(null, Uninitialized)

    constructor(category: String) : this(category, Uninitialized)
}
