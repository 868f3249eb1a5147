/*
 * Declares the push device endpoints as Retrofit form-encoded POSTs returning RxJava Completables.
 * Registration sends the installation id as a form field, while reactivation and deactivation put
 * it in the URL path.
 */
package push

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface PushRestService {
    @FormUrlEncoded
    @POST("devices/gcm")
    fun registerDevice(
        @Field("registration_id") registrationId: String,
        @Field("installation_id") installationId: String,
    ): Completable

    /**
     * Retrofit leaves a null tag out of the form body.
     */
    @FormUrlEncoded
    @POST("device/{installationId}/push/reactivate")
    fun reactivatePush(
        @Path("installationId") installationId: String,
        @Field("tag") tag: String?,
    ): Completable

    /**
     * This is the only endpoint here that sends an Authorization header.
     */
    @FormUrlEncoded
    @POST("device/{installationId}/push/deactivate")
    fun deactivatePush(
        @Path("installationId") installationId: String,
        @Header("Authorization") authorization: String,
        @Field("tag") tag: String?,
    ): Completable
}
