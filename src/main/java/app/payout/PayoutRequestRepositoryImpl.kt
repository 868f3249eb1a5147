/*
 * Delegates contract queries to the DAO stream, then adjusts the thread and filters duplicate
 * emissions.
 */
package app.payout

import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class PayoutRequestRepositoryImpl(private val dao: PayoutRequestDao) : PayoutRequestRepository {

  /**
   * Equal consecutive lists are dropped, so [a], [a], [a,b] reaches subscribers as [a], [a,b].
   */
  override fun getPayoutRequests(contractId: UUID): Observable<List<PayoutRequest>> =
      dao.selectAllForContract(contractId)
          .observeOn(Schedulers.io())
          .distinctUntilChanged()

}
