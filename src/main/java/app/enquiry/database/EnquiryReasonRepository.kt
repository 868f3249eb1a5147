/*
 * Defines reactive lookups of enquiry reasons; findById accepts a null id and wraps its result in
 * Optional, so an absent reason can be represented.
 */
package app.enquiry.database

import app.util.Optional
import de.miritra.brarator.enquiry.reason.EnquiryReason
import io.reactivex.Observable
import java.util.UUID

interface EnquiryReasonRepository {
	fun findById(reasonId: UUID?): Observable<Optional<EnquiryReason>>

	fun findAllForKindAndContract(kindId: UUID, contractId: UUID): Observable<List<EnquiryReason>>
}
