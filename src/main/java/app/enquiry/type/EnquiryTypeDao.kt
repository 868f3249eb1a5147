/*
 * Declares the reactive queries for enquiry types on top of UuidSynchronizedDao, which it extends
 * for the same entity type.
 */
package app.enquiry.type

import de.miritra.brarator.enquiry.type.EnquiryType
import io.reactivex.Observable
import java.util.UUID
import app.sync4.UuidSynchronizedDao

interface EnquiryTypeDao : UuidSynchronizedDao<EnquiryType> {
    fun selectById(id: UUID): Observable<EnquiryType>

    /**
     * Emits the list of types matching both the category and the contract.
     */
    fun selectAllForCategoryAndContract(categoryId: UUID,
                                        contractId: UUID): Observable<List<EnquiryType>>

    fun existsForCategoryAndContract(categoryId: UUID,
                                     contractId: UUID): Observable<Boolean>
}
