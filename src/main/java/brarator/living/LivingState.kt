package brarator.living

import document.DocumentListItem
import document.DocumentState
import floatingactions.FabConfig
import java.util.UUID
import com.airbnb.mvrx.Persisted
import l1.State
import l1.StateDefaults

/**
 * Each State field starts at StateDefaults until loaded; only documentToDownload is persisted.
 */
internal data class LivingState(
    val hasPolled: Boolean,
    val documents: State<List<DocumentListItem>> = StateDefaults,
    val fabConfig: State<FabConfig> = StateDefaults,
    val contractCount: State<Int> = StateDefaults,
    val refreshDocuments: State<Unit> = StateDefaults,
    override val downloadDocument: State<Unit> = StateDefaults,
    override val storagePermission: State<Unit> = StateDefaults,
    @Persisted override val documentToDownload: UUID? = null
) : DocumentState{

    /**
     * Any positive count means polling has happened; zero or negative means it has not.
     */
    constructor(hasPolled: Int) : this(hasPolled > 0)
}
