/*
 * Implements the sync persistence contract on top of per-entity daos, a model repository and Rx
 * shared preferences. Every entity operation looks up its dao by the entity's Java class through
 * getDao. The id-list methods remove rows in chunks and do not insert anything. Two preferences
 * hold the shared sync state: the last sync timestamp and the resync version that has been
 * completed. Calling setPersonalSyncPending resets the timestamp and wipes or soft-deletes every
 * table, and clearSyncState later marks the resync as done.
 */
package app.sync4

import app.sync3.SyncPersistence
import com.f2prateek.rx.preferences2.Preference
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.util.UUID
import kotlin.reflect.KClass

// Ids are removed in batches of this size
private const val SYNC_CHUNK_SIZE = 500

/**
 * The daos map must hold one entry per entity class, and each entry must be the right dao for that
 * class's id type. resyncVersion is the version that the stored preference is compared against.
 */
internal class SyncManager(
    private val daos: Map<Class<*>, SynchronizedDao<*>>,
    private val sharedPreferences: RxSharedPreferences,
    private val modelRepository: ModelRepository,
    private val resyncVersion: Int,
) : SyncPersistence {

    /**
     * The preference is fetched again on each access and has no default value, so isSet tells
     * whether a timestamp exists.
     */
    private val syncTimestamp: Preference<Long>
        get() = sharedPreferences.getLong("sync_timestamp")
    private val resyncVersionPref: Preference<Int>
        get() = sharedPreferences.getInteger("resync_version", 0)

    override fun deleteAllOf(modelClass: KClass<*>) {
        getDao(modelClass).clear()
    }

    override fun setPersonalSyncPending(pending: Boolean) {
        // Dropping the timestamp makes getLastSince return null, so the next sync starts with no
        // since value.
        setLastSince(null)
        daos.values.forEach { dao ->
            if (pending) {
                dao.softDeleteAll()
            } else {
                dao.clear()
            }
        }
        // The repository is told last, after every dao has been wiped or soft-deleted.
        modelRepository.setResyncing(pending)
    }

    override fun saveUuidModels(modelClass: KClass<*>, modelIds: List<UUID>) {
        // Only classes whose entities expose a UUID id are accepted, and any other class throws
        // before a dao is looked up.
        if (!UuidEntity::class.java.isAssignableFrom(modelClass.java)) {
            throw RuntimeException("$modelClass must implement UuidDiffSynchronizedEntity to support removal")
        }

        @Suppress("UNCHECKED_CAST")
        (getDao(modelClass) as UuidSynchronizedDao<UuidEntity>).apply {
            // For example, 1200 ids give three calls to removeByUuids, with 500, 500 and 200 ids.
            // An empty list makes no call.
            modelIds.chunked(SYNC_CHUNK_SIZE).forEach { removeByUuids(it) }
        }
    }

    override fun saveStringModels(modelClass: KClass<*>, modelIds: List<String>) {
        if (!StringIdDiffSynchronizedEntity::class.java.isAssignableFrom(modelClass.java)) {
            throw RuntimeException("$modelClass must implement StringIdDiffSynchronizedEntity to support removal")
        }

        @Suppress("UNCHECKED_CAST")
        (getDao(modelClass) as StringIdSynchronizedDao<StringIdDiffSynchronizedEntity>).apply {
            // Removes the listed string ids in chunks of at most 500.
            modelIds.chunked(SYNC_CHUNK_SIZE).forEach { removeByIds(it) }
        }
    }

    override fun saveLongModels(modelClass: KClass<*>, modelIds: List<Long>) {
        if (!LongIdDiffSynchronizedEntity::class.java.isAssignableFrom(modelClass.java)) {
            throw RuntimeException("$modelClass must implement LongIdDiffSynchronizedEntity to support removal")
        }

        @Suppress("UNCHECKED_CAST")
        (getDao(modelClass) as LongIdSynchronizedDao<LongIdDiffSynchronizedEntity>).apply {
            // Removes the listed long ids in chunks of at most 500.
            modelIds.chunked(SYNC_CHUNK_SIZE).forEach { removeByIds(it) }
        }
    }

    /**
     * A single model goes through the repository, while a list of models goes straight to the
     * dao's insertAll.
     */
    override fun <T : Any> saveModel(modelClass: KClass<T>, model: T) =
        modelRepository.save(modelClass, model)

    override fun <T : Any> saveModels(modelClass: KClass<T>, models: List<T>) =
        getDao(modelClass).insertAll(models)

    /**
     * The stored version defaults to 0. For example, with stored 2 and resyncVersion 3 this
     * returns true until clearSyncState writes 3.
     */
    override fun hasPendingResync(): Boolean = resyncVersionPref.get() < resyncVersion

    override fun clearSyncState() {
        resyncVersionPref.set(resyncVersion)
    }

    override fun setLastSince(value: Long?) {
        if (value != null) {
            syncTimestamp.set(value)
        } else {
            syncTimestamp.delete()
        }
    }

    override fun getLastSince(): Long? {
        return if (syncTimestamp.isSet()) {
            syncTimestamp.get()
        } else {
            null
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> getDao(entityClass: KClass<T>): SynchronizedDao<T> {
        // The lookup matches the exact Java class, so a subclass of a registered entity does not
        // find its parent's dao and throws.
        if (!daos.containsKey(entityClass.java)) {
            throw RuntimeException("No SynchronizedEntityDao found for $entityClass")
        }

        return daos[entityClass.java] as SynchronizedDao<T>
    }

    companion object
}
