/*
 * Wraps the enquiry type and kind DAOs behind EnquiryTypeRepository, subscribing every query on
 * the RxJava io scheduler so database work stays off the caller's thread. Type lookups go to the
 * type DAO, while the type-and-contract existence check is answered by the kind DAO.
 */
package app.enquiry.type

import de.miritra.brarator.enquiry.type.EnquiryType
import app.enquiry.kind.EnquiryKindDao
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import app.util.Optional
import app.util.toOptional

class DefaultEnquiryTypeRepository(
    private val typeDao: EnquiryTypeDao,
    private val kindDao: EnquiryKindDao,
) : EnquiryTypeRepository {
    override fun findOptionalById(typeId: UUID?): Observable<Optional<EnquiryType>> {
        return when (typeId) {
            // A null id never reaches the DAO; it emits one empty Optional and completes.
            null -> Observable.just(null.toOptional())
            else -> typeDao.selectById(typeId)
                .subscribeOn(Schedulers.io())
                .map { type -> type.toOptional() }
        }
    }

    override fun existsForTypeAndContract(typeId: UUID,
                                          contractId: UUID): Observable<Boolean> {
        return kindDao.existsForType(typeId, contractId)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
    }

    override fun findAllForCategoryAndContract(categoryId: UUID,
                                               contractId: UUID): Observable<List<EnquiryType>> {
        return typeDao.selectAllForCategoryAndContract(categoryId, contractId)
            .subscribeOn(Schedulers.io())
    }
}
