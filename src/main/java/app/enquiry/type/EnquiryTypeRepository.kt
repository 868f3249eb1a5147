/*
 * Read-side contract for enquiry types, returning Observables so callers subscribe to results;
 * DefaultEnquiryTypeRepository implements it over the DAOs.
 */
package app.enquiry.type

import de.miritra.brarator.enquiry.type.EnquiryType
import io.reactivex.Observable
import java.util.UUID
import app.util.Optional

interface EnquiryTypeRepository {
    /**
     * Accepts a null id, which the default implementation answers with an empty Optional.
     */
    fun findOptionalById(typeId: UUID?): Observable<Optional<EnquiryType>>

    fun existsForTypeAndContract(typeId: UUID,
                                 contractId: UUID): Observable<Boolean>

    fun findAllForCategoryAndContract(categoryId: UUID,
                                      contractId: UUID): Observable<List<EnquiryType>>
}
