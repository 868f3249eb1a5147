/*
 * Tracks which UUIDs are still awaiting upload and records those already sent to the server.
 */
package upload

import java.util.UUID
import io.reactivex.Completable
import io.reactivex.Single

interface UploadRepository {

    fun getPendingIds(): Single<Set<UUID>>

    fun resetPending()

    fun markUploaded(ids: Set<UUID>): Completable

    fun clearIds()
}
