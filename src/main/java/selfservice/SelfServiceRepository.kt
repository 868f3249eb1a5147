package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import sa.l_2
import sa.r_2

/**
 * Certificate requests go to the server; lists, files and counts come from local storage.
 */
interface SelfServiceRepository {

    fun requestCertificate(id: UUID): r_2<CertificateRequest>

    fun loadCertificates(contractId: UUID): l_2<List<SelfServiceListItem>>

    fun loadFile(formId: UUID): l_2<FormFile>

    fun countForms(): l_2<Int>
}
