/*
 * Declares the tenant registration calls for Retrofit, each a Completable. The tenant goes as the
 * request body, validation sends email and code as form fields, and deregistration takes no
 * parameters.
 */
package app.network

import de.miritra.brarator.register.RegisterTenant
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The registration endpoints: register a tenant, validate the emailed code, deregister.
 */
interface RestService {
    @POST("tenant/register")
    fun register(@Body tenant: RegisterTenant): Completable

    @FormUrlEncoded
    @POST("tenant/validate")
    fun validate(@Field("email") email: String, @Field("code") code: String): Completable

    @POST("tenant/deregister")
    fun deregister(): Completable
}
