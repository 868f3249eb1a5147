/*
 * Controls synchronisation, cancellation, clearing of synced data and resync, each exposed as an
 * Rx stream.
 */
package app.sync3

import io.reactivex.Completable
import io.reactivex.Observable

interface SyncController {

  fun cancel(): Completable

  fun sync(forceFullPersonalSync: Boolean): Observable<SyncState>

  fun clearSynced(): Completable

  fun resynchronize(): Completable

}
