/*
 * Retrofit call that asks the server for a certificate by id and returns the request record as a
 * Single.
 */
package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import java.util.UUID
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface CertificateService {

    @GET("certificate/{id}/request")
    fun requestCertificate(
        @Path("id") id: UUID
    ): Single<CertificateRequest>
}
