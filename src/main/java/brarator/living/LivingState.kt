/*
 * Immutable screen state that combines the document list, FAB configuration, contract count,
 * refresh and download results with a flag telling whether polling has happened.
 */
package brarator.living

import document.DocumentListItem
import document.DocumentState
import floatingactions.FabConfig
import java.util.UUID
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized

/**
 * Each Async field starts at Uninitialized until loaded; only documentToDownload is persisted.
 */
data class LivingState(
    val hasPolled: Boolean,
    val documents: Async<List<DocumentListItem>> = Uninitialized,
    val fabConfig: Async<FabConfig> = Uninitialized,
    val contractCount: Async<Int> = Uninitialized,
    val refreshDocuments: Async<Unit> = Uninitialized,
    override val downloadDocument: Async<Unit> = Uninitialized,
    override val storagePermission: Async<Unit> = Uninitialized,
    @PersistState override val documentToDownload: UUID? = null
) : DocumentState{

    /**
     * Turns a count into the flag: 0 gives false, 1 or more gives true, and every other field
     * keeps its default.
     */
    constructor(hasPolled: Int) : this(hasPolled > 0)
}
