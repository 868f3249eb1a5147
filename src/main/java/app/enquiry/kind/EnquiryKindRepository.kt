/*
 * Defines the read API that the view model uses for enquiry kinds: a lookup that accepts a null
 * id, a per-type list, and an in-use check.
 */
package app.enquiry.kind

import app.util.Optional
import de.miritra.brarator.enquiry.kind.EnquiryKind
import io.reactivex.Observable
import java.util.UUID

interface EnquiryKindRepository {

    fun findKind(kindId: UUID?): Observable<Optional<EnquiryKind>>

    fun findKindsForType(typeId: UUID, contractId: UUID): Observable<List<EnquiryKind>>

    fun isKindInUse(kindId: UUID, contractId: UUID): Observable<Boolean>

}
