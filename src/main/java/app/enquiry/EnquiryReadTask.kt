package app.enquiry

import de.miritra.brarator.read.IdsModel
import upload.UploadUseCase

class EnquiryReadTask(
    repository: EnquiryRepository,
    private val restService: n6.a_2<EnquiryService>
) : UploadUseCase(repository) {
    /**
     * Marks the given enquiry ids as read on the server.
     */
    override fun sendIds(data: IdsModel): sa.b_2 {
        return restService.get().readEnquiries(data)
    }
}
