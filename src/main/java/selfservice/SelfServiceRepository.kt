/*
 * Data access for self-service: one server call to order a certificate, plus observable streams of
 * a contract's certificates, a form's file and the form count.
 */
package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import io.reactivex.Observable
import io.reactivex.Single

interface SelfServiceRepository {

    fun requestCertificate(id: UUID): Single<CertificateRequest>

    fun loadCertificates(contractId: UUID): Observable<List<SelfServiceListItem>>

    fun loadFile(formId: UUID): Observable<FormFile>

    fun countForms(): Observable<Int>
}
