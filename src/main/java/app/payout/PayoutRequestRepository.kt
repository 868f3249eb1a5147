/*
 * Read-side contract exposing the payout requests of one contract as an observable list.
 */
package app.payout

import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import io.reactivex.Observable
import java.util.UUID

interface PayoutRequestRepository {

  fun getPayoutRequests(contractId: UUID): Observable<List<PayoutRequest>>

}
