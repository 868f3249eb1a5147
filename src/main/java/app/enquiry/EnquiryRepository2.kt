/*
 * Declares the enquiry data operations that the notifications and the upload and read tasks use:
 * reactive reads of lists, details and counts, plus creating, sending and closing. It extends
 * WorkRepository for CreateEnquiry jobs, and UploadRepository.
 */
package app.enquiry

import app.sync6.WorkRepository
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.enquiry.EnquiryDetails
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import upload.UploadRepository
import java.util.UUID

/**
 * Interface of the enquiry repository.
 */
interface EnquiryRepository2 : WorkRepository<CreateEnquiry>, UploadRepository {
    fun getEnquiry(id: UUID): Observable<EnquiryDetails>
    fun markAsRead(id: UUID): Completable
    fun getEnquiries(): Observable<List<EnquiryListItem>>
    fun getUnreadCount(): Observable<Int>
    fun getOpenCount(): Observable<Int>
    fun searchEnquiries(query: String?): Observable<List<EnquiryListItem>>
    /**
     * EnquiryNotifications treats an empty list as having no web component parameters and falls
     * back to the native detail screen.
     */
    fun getEnquiryParameters(uuid: UUID): Single<List<String>>
    fun loadParameters(parameters: List<String>): Completable

    fun createEnquiry(
        subject: String?,
        message: String?,
        contractId: UUID,
        categoryId: UUID,
        typeId: UUID?,
        kindId: UUID?,
        reasonId: UUID?,
        attachments: List<LocalFile>
    ): Completable

    fun getEnquirySummaries(): Observable<List<EnquiryListItem>>
    /**
     * EnquiryUploadTask.buildWork calls this for each queued CreateEnquiry, and the errors it
     * returns decide retries there.
     */
    fun send(enquiry: CreateEnquiry): Completable
    fun closeEnquiry(id: UUID): Completable
    fun submitEnquiry(
        subject: String?,
        message: String?,
        contractId: UUID,
        categoryId: UUID,
        typeId: UUID?,
        kindId: UUID?,
        reasonId: UUID?,
        attachments: List<LocalFile>
    ): Completable
}
