/*
 * Declares access to synchronized enquiries on top of the UUID-keyed DAO: mapping between UUIDs
 * and temporary Long ids, marking as read, counts and list queries as Observables, and details for
 * one sent enquiry.
 */
package app.enquiry

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.enquiry.Enquiry
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

interface EnquiryRepository : UuidSynchronizedDao<Enquiry> {
    /**
     * This and findTemporaryId map in opposite directions, and Maybe covers an id with no
     * counterpart.
     */
    fun findIdByTemporaryId(temporaryId: Long): Maybe<UUID>

    fun findTemporaryId(id: UUID): Maybe<Long>

    fun markRead(id: UUID)

    fun count(): Observable<Int>

    fun countDrafts(): Observable<Int>

    fun countUnread(): Observable<Int>

    val unsentIds: Single<List<UUID>>

    fun findAllListItems(): Observable<List<EnquiryListItem>>

    fun search(query: String): Observable<List<EnquiryListItem>>

    fun findSentDetails(id: UUID): Observable<EnquiryDetailsSent>

    fun findRecent(recent: Int): Observable<List<EnquiryListItem>>
}
