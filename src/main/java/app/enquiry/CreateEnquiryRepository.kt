/*
 * Declares storage for pending enquiry creations on top of the UUID-keyed synchronized DAO, with
 * reads by upload state, error state, id or recency, and status updates that return nothing.
 */
package app.enquiry

import app.sync3.UploadState
import app.sync4.UuidSynchronizedDao
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

interface CreateEnquiryRepository : UuidSynchronizedDao<CreateEnquiry> {
    fun getByStatus(status: UploadState): Single<List<CreateEnquiry>>

    fun findByErrorState(errorState: UploadState): Observable<List<EnquiryListItem>>

    fun findByErrorStateAndRecent(errorState: UploadState, recent: Int): Observable<List<EnquiryListItem>>

    fun updateStatus(id: UUID, status: UploadState)

    /**
     * Maybe lets a lookup for an unknown id complete without a value.
     */
    fun findById(id: UUID): Maybe<CreateEnquiry>

    override fun removeByUuids(uuids: List<UUID>)

    override fun insertAll(entities: List<CreateEnquiry>)

    /**
     * The result is an Observable, so subscribers may receive more than one details value.
     */
    fun findUnsentById(id: UUID): Observable<EnquiryDetailsUnsent>
}
