/*
 * Read access to enquiry categories for a contract, with each result given as an Observable that
 * may emit more than once.
 */
package ralrira

import de.miritra.brarator.enquiry.category.RalriRa
import io.reactivex.Observable
import java.util.UUID

interface RalriRaRepository {
  fun findCategory(id: UUID): Observable<RalriRa>
  fun findCategoriesForContract(contractId: UUID): Observable<List<RalriRa>>
  fun isAssignedToContract(categoryId: UUID, contractId: UUID): Observable<Boolean>
}
