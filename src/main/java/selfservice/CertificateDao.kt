/*
 * Local certificate store synchronized by UUID, adding a query that emits the list items of one
 * contract.
 */
package selfservice

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.selfservice.Certificate
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import io.reactivex.Observable

interface CertificateDao : UuidSynchronizedDao<Certificate> {

    fun selectCertificates(contractId: UUID): Observable<List<SelfServiceListItem>>
}
