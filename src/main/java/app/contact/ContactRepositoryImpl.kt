/*
 * Implements ContactRepository by passing the contract query straight to ContactDao and moving its
 * subscription onto the RxJava io scheduler.
 */
package app.contact

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class ContactRepositoryImpl(private val dao: ContactDao) : ContactRepository {
    override fun getContactsForContract(contractId: UUID): Observable<List<ContactListItem>> {
        // subscribeOn runs the DAO query on an io thread rather than the subscriber's thread.
        return dao.selectListForContract(contractId)
                .subscribeOn(Schedulers.io())
    }
}
