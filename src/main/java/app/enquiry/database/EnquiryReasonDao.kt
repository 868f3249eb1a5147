/*
 * Extends the synchronized DAO for EnquiryReason with reactive lookups by id and by
 * kind-and-contract pair, each returned as an Observable.
 */
package app.enquiry.database

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.enquiry.reason.EnquiryReason
import io.reactivex.Observable
import java.util.UUID

interface EnquiryReasonDao : UuidSynchronizedDao<EnquiryReason> {
	fun existsForKindAndContract(kindId: UUID, contractId: UUID): Observable<Boolean>

	fun selectAllForKindAndContract(kindId: UUID, contractId: UUID): Observable<List<EnquiryReason>>

	fun selectById(id: UUID): Observable<EnquiryReason>
}
