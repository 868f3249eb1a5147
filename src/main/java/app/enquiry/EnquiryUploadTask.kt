/*
 * Uploads queued CreateEnquiry jobs by sending each one through the repository. The task needs
 * network and does not retry client errors.
 */
package app.enquiry

import app.sync6.SyncTask
import app.sync6.UploaderJobRepository
import io.reactivex.Completable
import app.network.HttpError
import retrofit2.HttpException

/**
 * [SyncTask] for enquiries.
 */
class EnquiryUploadTask(
    private val repository: EnquiryRepository2,
    jobRepository: dagger.Lazy<UploaderJobRepository>
) : SyncTask<CreateEnquiry>(repository, jobRepository) {

    override fun isRetryable(error: Throwable): Boolean {
        // For example, a 422 from either error type gives false and a 503 gives true. Other errors
        // follow SyncTask's rule.
        return when {
            // Do not retry client errors.
            error is HttpException -> error.code() !in 400..499
            // send() hands a 400 on wrapped for the screens.
            error is HttpError -> error.code !in 400..499
            else -> super.isRetryable(error)
        }
    }

    override fun requiresNetwork() = true

    override fun buildWork(enquiry: CreateEnquiry): Completable {
        return repository.send(enquiry)
    }
}
