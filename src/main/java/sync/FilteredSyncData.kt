/*
 * Wraps a Changes response as SyncData. When filterSynced is set, models of the types in
 * SyncRepository.syncedTypes are taken out of models and reported only as list entries in
 * modelLists. The full, singles and timestamp values pass through unchanged.
 */
package sync

import de.miritra.brarator.sync.Changes
import app.sync3.ModelEntry
import app.sync3.ModelListEntry
import app.sync3.ModelSyncEntry
import app.sync3.SyncData

internal class FilteredSyncData(
    private val changes: Changes,
    private val filterSynced: Boolean,
) : SyncData {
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
                changes.models.filter { SyncRepository.syncedTypes.contains(it.clazz) }.map { it.toListEntry() }
            } else {
                listOf()
            }

    override val full: Boolean?
        get() = changes.full

    override val singles: List<ModelEntry<*>>
        get() = changes.singles

    override val timestamp: Long
        get() = changes.timestamp

    /**
     * Keeps only the class and the source's changed value, which is null when source is null.
     */
    private fun <T : Any> ModelSyncEntry<T>.toListEntry() = ModelListEntry(clazz, source?.changed)
}
