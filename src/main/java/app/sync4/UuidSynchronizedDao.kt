package app.sync4

import java.util.UUID

interface UuidSynchronizedDao<T : UuidEntity> : SynchronizedDao<T> {

    /**
     * Called by SyncManager with at most 500 UUIDs per call.
     */
    fun removeByUuids(uuids: List<UUID>)
}
