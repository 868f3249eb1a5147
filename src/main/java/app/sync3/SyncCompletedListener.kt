/*
 * Callback that receives a SyncData batch and returns a Completable for handling it.
 */
package app.sync3

import io.reactivex.Completable

interface SyncCompletedListener {

  fun onSyncCompleted(syncData: SyncData): Completable

}
