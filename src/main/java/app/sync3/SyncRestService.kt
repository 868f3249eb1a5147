/*
 * Fetches a SyncData batch for an optional since timestamp and a full personal sync flag.
 */
package app.sync3

import io.reactivex.Single

interface SyncRestService {

  fun getSyncData(since: Long?, forceFullPersonalSync: Boolean): Single<SyncData>

}
