/*
 * Sends an IdsModel of enquiry ids to the server's read endpoint. The repository goes to
 * UploadUseCase, which calls sendIds.
 */
package app.enquiry

import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import upload.UploadUseCase

class EnquiryReadTask(
    repository: EnquiryRepository2,
    private val restService: dagger.Lazy<EnquiryService>
) : UploadUseCase(repository) {
    override fun sendIds(data: IdsModel): Completable {
        return restService.get().readEnquiries(data)
    }
}
