/*
 * Data access contract for payout requests that adds a per-contract observable query to UUID-keyed
 * synchronisation.
 */
package app.payout

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.savings.payoutrequest.PayoutRequest
import io.reactivex.Observable
import java.util.UUID

interface PayoutRequestDao : UuidSynchronizedDao<PayoutRequest> {

  fun selectAllForContract(contractId: UUID): Observable<List<PayoutRequest>>

}
