/*
 * Implements the repository over EnquiryReasonDao, moving each DAO subscription onto the io
 * scheduler and wrapping single reasons in Optional.
 */
package app.enquiry.database

import app.util.Optional
import app.util.toOptional
import de.miritra.brarator.enquiry.reason.EnquiryReason
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class EnquiryReasonRepositoryImpl(private val dao: EnquiryReasonDao) :
	EnquiryReasonRepository {
	override fun findById(reasonId: UUID?): Observable<Optional<EnquiryReason>> =
		if (reasonId == null) {
			Observable.just(null.toOptional())
		} else {
			dao.selectById(reasonId)
				.subscribeOn(Schedulers.io())
				.map(ReasonOptionalMapper)
		}

	override fun findAllForKindAndContract(
		kindId: UUID,
		contractId: UUID
	): Observable<List<EnquiryReason>> =
		dao.selectAllForKindAndContract(kindId, contractId)
			.subscribeOn(Schedulers.io())

	/**
	 * Wraps each emitted reason so both findById branches produce the same Optional type.
	 */
	private object ReasonOptionalMapper : (EnquiryReason) -> Optional<EnquiryReason> {
		override fun invoke(reason: EnquiryReason): Optional<EnquiryReason> =
			reason.toOptional()
	}
}
