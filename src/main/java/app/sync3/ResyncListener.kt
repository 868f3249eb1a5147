/*
 * Callback for resync completion; its Completable represents the listener's follow-up work.
 */
package app.sync3

import io.reactivex.Completable

interface ResyncListener {

  fun onResyncCompleted(): Completable

}
