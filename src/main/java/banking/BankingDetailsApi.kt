/*
 * Declares Retrofit endpoints for banking details as RxJava types: the status read and the IBAN
 * check each emit one parsed value, while the two PUT updates only signal completion or error.
 */
package banking

import de.miritra.brarator.bankingdetails.BankingDetailsStatus
import de.miritra.brarator.bankingdetails.CyveLio
import de.miritra.brarator.bankingdetails.IbanInformation
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import java.util.UUID

interface BankingDetailsApi {

    @GET("contracts/banking-details/status")
    fun getStatus(): Single<BankingDetailsStatus>

    /**
     * The IBAN is posted as a form field, while the updates send a CyveLio object as the
     * request body.
     */
    @FormUrlEncoded
    @POST("contracts/banking-details")
    fun checkIban(
        @Field("iban") iban: String
    ): Single<IbanInformation>

    @PUT("contracts/banking-details")
    fun updateBankDetails(
        @Body cyveLio: CyveLio
    ): Completable

    /**
     * Sends the same body as updateBankDetails, but the UUID fills the {id} segment so the update
     * targets one contract.
     */
    @PUT("contract/{id}/banking-details")
    fun updateContractBankDetails(
        @Path("id") contractId: UUID,
        @Body cyveLio: CyveLio
    ): Completable
}
