/*
 * Declares Retrofit calls that change the user's profile, picture and address; each returns a
 * Completable that only signals success or error.
 */
package api

import io.reactivex.Completable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.PATCH
import retrofit2.http.PUT

interface ProfileService {

    @PATCH("profile/confirm")
    fun confirmProfile(): Completable

    /**
     * Retrofit omits null fields, so only non-null contact values are sent.
     */
    @FormUrlEncoded
    @PUT("profile")
    fun updateProfile(
        @Field("email") email: String?,
        @Field("phoneHome") phoneHome: String?,
        @Field("phoneMobile") phoneMobile: String?,
        @Field("phoneWork") phoneWork: String?
    ): Completable

    @PUT("profile/picture")
    fun uploadProfilePicture(
        @Body picture: RequestBody
    ): Completable

    @PATCH("tenant/digital-documents")
    fun fetchDigitalDocuments(): Completable

    @FormUrlEncoded
    @PUT("/api/address")
    fun updateAddress(
        @Field("street") street: String,
        @Field("postalCode") postalCode: String,
        @Field("city") city: String
    ): Completable
}
