/*
 * Room queries on the enquiry_category table, returned as Observables that emit again whenever the
 * queried tables change.
 */
package ralrira

import androidx.room.Dao
import androidx.room.Query
import de.miritra.brarator.enquiry.category.RalriRa
import io.reactivex.Observable
import java.util.UUID
import app.sync4.UuidSynchronizedDao

@Dao
interface RalriRaDao : UuidSynchronizedDao<RalriRa> {
  @Query(
    """
      SELECT c.* FROM enquiry_category c
      WHERE c.id = :id
    """
  )
  fun selectOne(id: UUID): Observable<RalriRa>
  
  @Query(
    """
      SELECT DISTINCT c.* FROM enquiry_category c
      INNER JOIN enquiry_category_contract cc ON c.id = cc.categoryId
      WHERE cc.contractId = :contractId
      ORDER BY c.label ASC
    """
  )
  /**
   * DISTINCT lists a category once even if several link rows join it to the contract, and the rows
   * are sorted by label.
   */
  fun selectAllForContract(contractId: UUID): Observable<List<RalriRa>>
}
