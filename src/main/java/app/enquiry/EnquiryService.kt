/*
 * Retrofit endpoints that create an enquiry as a multipart form and mark enquiries as read.
 */
package app.enquiry

import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part

interface EnquiryService {
    @Multipart
    @POST("enquiries")
    fun createEnquiry(
        @Part("id") id: RequestBody,
        @Part("subject") subject: RequestBody?,
        @Part("message") message: RequestBody?,
        @Part("contractId") contractId: RequestBody,
        @Part("categoryId") categoryId: RequestBody,
        @Part("typeId") typeId: RequestBody?,
        @Part("kindId") kindId: RequestBody?,
        @Part("reasonId") reasonId: RequestBody?,
        @Part attachments: List<MultipartBody.Part>
    ): Completable

    @PATCH("enquiries/read")
    fun readEnquiries(@Body ids: IdsModel): Completable
}
