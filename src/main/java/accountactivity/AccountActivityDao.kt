package accountactivity

import de.miritra.brarator.savings.accountactivity.AccountActivity
import app.sync4.UuidSynchronizedDao
import java.util.UUID
import io.reactivex.Observable

/**
 * Dao for account activities.
 */
interface AccountActivityDao : UuidSynchronizedDao<AccountActivity> {
   /**
    * Select all account activities for a given [contractId].
    */
   fun selectAllForContract(contractId: UUID): Observable<List<AccountActivity>>
}
