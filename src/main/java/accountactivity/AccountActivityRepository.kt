package accountactivity

import de.miritra.brarator.savings.accountactivity.AccountActivity
import java.util.UUID
import io.reactivex.Observable

/**
 * Repository for observing account activities.
 */
interface AccountActivityRepository {
   /**
    * Observes all account activities for a given [contractId]. The
    * observable only emits when the account activity list changes.
    */
   fun observeActivities(contractId: UUID): Observable<List<AccountActivity>>
}
