/*
 * Extends the shared sync controller with full, forced and scoped synchronization, a time reset,
 * and observables for sync state and the syncing flag.
 */
package sync

import app.sync3.SyncState
import io.reactivex.Completable
import io.reactivex.Observable

interface SyncController : app.sync3.SyncController {
    /**
     * Picks which repository call a scoped sync runs.
     */
    enum class SyncScope {
        FULL,
        DOCUMENTS,
        ENQUIRIES,
    }

    fun synchronize(): Completable
    fun observeSyncStatus(): Observable<SyncState>
    fun synchronizeForced(forceUserData: Boolean): Completable
    fun synchronizeWithScope(scope: SyncScope): Completable
    fun resetLastSyncTime()
    fun observeSyncing(): Observable<Boolean>
}
