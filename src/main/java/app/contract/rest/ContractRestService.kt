/*
 * Declares the savings-contract calls for Retrofit. Each returns a Completable, so the caller
 * learns only of success or of the HTTP error, and no response body is read.
 */
package app.contract.rest

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path
import java.util.UUID

/**
 * Savings contract requests; dates are sent as "yyyy-MM-dd".
 */
interface ContractRestService {
    @POST("contract/{id}/account-statement")
    fun requestAccount(@Path("id") id: UUID): Completable

    /**
     * Retrofit leaves out a form field whose value is null, so a null to sends no end date at all.
     */
    @FormUrlEncoded
    @POST("contracts/tax-exemption")
    fun changeTaxExemption(
        @Field("type") type: String,
        @Field("from") from: String,
        @Field("to") to: String?,
        @Field("amount") amount: Int
    ): Completable

    @FormUrlEncoded
    @POST("contract/{id}/payout-request")
    fun requestPayout(@Path("id") id: UUID, @Field("date") date: String, @Field("amount") amount: Int): Completable

    @FormUrlEncoded
    @POST("contract/{id}/savings-deposit")
    fun changeSavings(@Path("id") id: UUID, @Field("date") date: String, @Field("amount") amount: Int): Completable
}
