/*
 * Resets the pending state of each injected upload repository when a sync completes. The reset
 * runs only when the returned Completable is subscribed.
 */
package sync

import app.sync3.SyncCompletedListener
import app.sync3.SyncData
import io.reactivex.Completable
import upload.UploadRepository

class ReadStateSyncListener(
    private val readRepositories: Set<@JvmSuppressWildcards UploadRepository>,
) : SyncCompletedListener {
    private fun markAllRead() {
        for (readRepository in readRepositories) {
            readRepository.resetPending()
        }
    }

    override fun onSyncCompleted(syncData: SyncData): Completable {
        // The syncData argument is not used.
        return Completable.fromAction(::markAllRead)
    }
}
