package app.enquiry

import app.uploader.UploadableRepository
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.enquiry.EnquiryDetails
import upload.UploadRepository
import java.util.UUID

/**
 * Interface of the enquiry repository.
 */
interface EnquiryRepository : UploadableRepository<CreateEnquiry>, UploadRepository {
    /**
     * Single enquiry with full details, as used when building state-change notifications.
     */
    fun getEnquiry(id: UUID): sa.l_2<EnquiryDetails>
    fun deleteEnquiry(id: UUID): sa.b_2
    fun getEnquiries(): sa.l_2<List<EnquiryListItem>>
    fun getUnreadCount(): sa.l_2<Int>
    fun getOpenCount(): sa.l_2<Int>
    fun searchEnquiries(query: String): sa.l_2<List<EnquiryListItem>>
    /**
     * Parameters for the enquiry details web component; an empty list makes notifications open the
     * native detail screen.
     */
    fun getEnquiryParameters(uuid: UUID): sa.r_2<List<String>>
    fun loadParameters(parameters: List<String>): sa.b_2

    /**
     * Builds a request from the form fields; the contract, category, type, kind and reason are
     * referenced by UUID.
     */
    fun createEnquiry(
        subject: String,
        message: String,
        contractId: UUID,
        categoryId: UUID,
        typeId: UUID,
        kindId: UUID,
        reasonId: UUID,
        attachments: List<LocalFile>
    ): sa.b_2

    fun getEnquirySummaries(): sa.l_2<List<EnquiryListItem>>
    /**
     * Sends one queued enquiry to the server; called by the upload task, which decides whether to
     * retry.
     */
    fun uploadEnquiry(enquiry: CreateEnquiry): sa.b_2
    fun closeEnquiry(id: UUID): sa.b_2
    fun submitEnquiry(
        subject: String,
        message: String,
        contractId: UUID,
        categoryId: UUID,
        typeId: UUID,
        kindId: UUID,
        reasonId: UUID,
        attachments: List<LocalFile>
    ): sa.b_2
}
