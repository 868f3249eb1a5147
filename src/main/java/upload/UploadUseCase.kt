package upload

import app.sync3.UploadState
import app.sync3.Uploader
import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Provides a generic upload for all classes that read a set of UUIDs.
 * Derived classes only need to provide the ids and a function to upload
 * these ids to the server.
 */
abstract class UploadUseCase(
    private val repository: UploadRepository
) : Uploader {

    /**
     * Send the ids to the server.
     *
     * @param data     ids of the entries that should be uploaded
     * @return Completable that is completed if the ids could be sent to the server
     */
    protected abstract fun sendIds(data: IdsModel): Completable

    /**
     * Sends the read status for read ids to the server.
     */
    override fun upload(state: UploadState): Single<Boolean> = when (state) {
        // NEW state never uploads; it emits false without touching the repository.
        UploadState.NEW -> Single.just(false)
        else -> repository.getPendingIds().flatMap { ids ->
            // after sending, the ids are marked as uploaded and false is emitted
            val upload = if (ids.isNotEmpty()) {
                // markUploaded runs only after sendIds completes; if sending fails, the ids stay
                // pending and the error reaches the caller.
                sendIds(IdsModel(ids)).andThen(repository.markUploaded(ids)).toSingleDefault(false)
            } else Single.just(false)
            // An empty pending set skips the server call and still emits false.
            upload
        }
    }
}
