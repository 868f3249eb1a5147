package app.enquiry

import app.sync3.UploadState
import app.sync4.UuidSynchronizedDao
import sa.g_2
import sa.l_2
import sa.r_2
import java.util.UUID

/**
 * Holds locally created enquiries until upload; status drives which ones are retried or shown as
 * failed.
 */
interface CreateEnquiryRepository : UuidSynchronizedDao<CreateEnquiry> {
    fun getByStatus(status: UploadState): r_2<List<CreateEnquiry>>

    fun findByErrorState(errorState: UploadState): l_2<List<EnquiryListItem>>

    /**
     * recent limits how many failed items are returned.
     */
    fun findByErrorStateAndRecent(errorState: UploadState, recent: Int): l_2<List<EnquiryListItem>>

    fun updateStatus(id: UUID, status: UploadState)

    fun findById(id: UUID): g_2<CreateEnquiry>

    override fun deleteByIds(ids: List<UUID>)

    override fun insertAll(entities: List<CreateEnquiry>)

    fun findUnsentById(id: UUID): l_2<EnquiryDetailsUnsent>
}
