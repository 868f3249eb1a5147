package app.enquiry

import app.uploader.UploadTask
import app.uploader.UploaderJobRepository

/**
 * [UploadTask] for enquiries.
 */
class EnquiryUploadTask(
    private val repository: EnquiryRepository,
    jobRepository: n6.a_2<UploaderJobRepository>
) : UploadTask<CreateEnquiry>(repository, jobRepository) {

    /**
     * A 4xx response means the request itself was rejected, so repeating it would fail again;
     * other errors use the base retry policy.
     */
    override fun shouldRetry(error: Throwable): Boolean {
        return when {
            // Do not retry client errors.
            error is q8.c_2 -> error.a() !in 400..499
            else -> super.shouldRetry(error)
        }
    }

    /**
     * Uploads are held until a network connection is available.
     */
    override fun requiresNetwork() = true

    override fun performUpload(enquiry: CreateEnquiry): sa.b_2 {
        return repository.uploadEnquiry(enquiry)
    }
}
