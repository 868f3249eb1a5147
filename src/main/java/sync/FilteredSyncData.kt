package sync

import de.miritra.brarator.sync.Changes
import app.sync3.ModelListEntry
import app.sync3.ModelSyncEntry
import app.sync3.SyncData

/**
 * When filterSynced is true, entries of the synced types are taken out of models and come back as
 * whole lists in modelLists. Otherwise modelLists is empty.
 */
internal class FilteredSyncData(
    private val changes: Changes,
    private val filterSynced: Boolean,
) : SyncData {
    private val singles = changes.singles

    override val models: List<ModelSyncEntry<*>>
        get() =
            if (filterSynced) {
                changes.models.filter { !SyncRepository.syncedTypes.contains(it.clazz) }
            } else {
                changes.models
            }

    override val modelLists: List<ModelListEntry<*>>
        get() =
            if (filterSynced) {
                changes.models.filter { SyncRepository.syncedTypes.contains(it.clazz) }.map {
                    ModelListEntry(
                        it.clazz,
                        it.source?.data,
                    )
                }
            } else {
                listOf()
            }

    override val isFullSync: Boolean?
        get() = changes.isFullSync

    override fun getSingles() = singles

    override val timestamp: Long
        get() = changes.timestamp
}
