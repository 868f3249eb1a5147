/*
 * The view model gets a contract's contacts through this interface as a stream of list rows.
 */
package app.contact

import io.reactivex.Observable
import java.util.UUID

interface ContactRepository {
    fun getContactsForContract(contractId: UUID): Observable<List<ContactListItem>>
}
