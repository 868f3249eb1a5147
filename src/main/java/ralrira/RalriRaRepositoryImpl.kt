/*
 * Backs the repository with Room DAOs and subscribes to each query on the io scheduler, so the
 * database work runs off the caller's thread.
 */
package ralrira

import de.miritra.brarator.enquiry.category.RalriRa
import app.enquiry.type.EnquiryTypeDao
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class RalriRaRepositoryImpl(
  private val categoryDao: RalriRaDao,
  private val typeDao: EnquiryTypeDao
) : RalriRaRepository {
  override fun findCategory(id: UUID): Observable<RalriRa> =
    categoryDao.selectOne(id).subscribeOn(Schedulers.io())

  override fun findCategoriesForContract(contractId: UUID): Observable<List<RalriRa>> =
    categoryDao.selectAllForContract(contractId).subscribeOn(Schedulers.io())

  /**
   * distinctUntilChanged drops repeated answers, so observers only see a change from true to false
   * or back.
   */
  override fun isAssignedToContract(categoryId: UUID, contractId: UUID): Observable<Boolean> =
    typeDao.existsForCategoryAndContract(categoryId, contractId).subscribeOn(Schedulers.io()).distinctUntilChanged()
}
