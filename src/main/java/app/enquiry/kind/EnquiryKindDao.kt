/*
 * Adds reactive queries for EnquiryKind records on top of UuidSynchronizedDao. Every lookup
 * returns an Observable, and the per-type queries also filter by contract id.
 */
package app.enquiry.kind

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.enquiry.kind.EnquiryKind
import io.reactivex.Observable
import java.util.UUID

interface EnquiryKindDao : UuidSynchronizedDao<EnquiryKind> {

    fun selectAllForType(typeId: UUID, contractId: UUID): Observable<List<EnquiryKind>>

    fun selectById(id: UUID): Observable<EnquiryKind>

    fun existsForType(typeId: UUID, contractId: UUID): Observable<Boolean>

}
