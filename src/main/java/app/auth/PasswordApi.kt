/*
 * Retrofit endpoint posting a new password as a form-encoded newPassword field.
 */
package app.auth

import io.reactivex.Completable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PasswordApi {
    @FormUrlEncoded
    @POST("tenant/password")
    fun changePassword(@Field("newPassword") newPassword: String): Completable
}
