/*
 * Adapts the dao's per-contract activity stream to the repository interface.
 */
package accountactivity

import de.miritra.brarator.savings.accountactivity.AccountActivity
import java.util.UUID
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class AccountActivityRepositoryImpl(
   private val dao: AccountActivityDao
) : AccountActivityRepository {
   /**
    * Downstream work moves to the IO scheduler, and distinctUntilChanged drops any list equal to
    * the previous one.
    */
   override fun observeActivities(contractId: UUID): Observable<List<AccountActivity>> =
      dao.selectAllForContract(contractId)
         .observeOn(Schedulers.io())
         .distinctUntilChanged()
}
