package accountactivity

import de.miritra.brarator.savings.accountactivity.AccountActivity
import java.util.UUID
import rx.schedulers.a_2
import io.reactivex.Observable

class AccountActivityRepositoryImpl(
   private val dao: AccountActivityDao
) : AccountActivityRepository {
   /**
    * distinctUntilChanged drops a list equal to the previous one, so observers see only changes.
    */
   override fun observeActivities(contractId: UUID): Observable<List<AccountActivity>> =
      dao.selectAllForContract(contractId)
         .m0(a_2.c())
         .distinctUntilChanged()
}
