package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import java.util.UUID
import sa.r_2
import yf.f_2
import yf.s_2

/**
 * The id goes into the path as its UUID string form.
 */
interface CertificateService {

    @f_2("certificate/{id}/request")
    fun requestCertificate(
        @s_2("id") id: UUID
    ): r_2<CertificateRequest>
}
