/*
 * Data access for Contact entities: the UuidSynchronizedDao operations plus one query for a
 * contract's contact list rows.
 */
package app.contact

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.contact.Contact
import io.reactivex.Observable
import java.util.UUID

interface ContactDao : UuidSynchronizedDao<Contact> {
    /**
     * ContactRepositoryImpl subscribes to this stream on the io scheduler.
     */
    fun selectListForContract(contractId: UUID): Observable<List<ContactListItem>>
}
