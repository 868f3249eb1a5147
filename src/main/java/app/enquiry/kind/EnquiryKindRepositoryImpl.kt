/*
 * Implements EnquiryKindRepository by delegating kind lookups to EnquiryKindDao and the in-use
 * check to EnquiryReasonDao. Each query is subscribed on the IO scheduler, so the work runs off
 * the calling thread.
 */
package app.enquiry.kind

import app.enquiry.database.EnquiryReasonDao
import app.util.Optional
import app.util.toOptional
import de.miritra.brarator.enquiry.kind.EnquiryKind
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class EnquiryKindRepositoryImpl(
    private val kindDao: EnquiryKindDao,
    private val reasonDao: EnquiryReasonDao,
) : EnquiryKindRepository {

    override fun findKind(kindId: UUID?): Observable<Optional<EnquiryKind>> =
        if (kindId == null) {
            // A null id never reaches the DAO; the method emits one Optional built from null
            // instead.
            Observable.just(null.toOptional())
        } else {
            kindDao
                .selectById(kindId)
                .subscribeOn(Schedulers.io())
                .map { kind -> kind.toOptional() }
        }

    override fun findKindsForType(typeId: UUID, contractId: UUID): Observable<List<EnquiryKind>> =
        kindDao
            .selectAllForType(typeId, contractId)
            .subscribeOn(Schedulers.io())

    /**
     * A kind counts as in use when EnquiryReasonDao reports a reason for that kind and contract.
     */
    override fun isKindInUse(kindId: UUID, contractId: UUID): Observable<Boolean> =
        reasonDao
            .existsForKindAndContract(kindId, contractId)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()

}
