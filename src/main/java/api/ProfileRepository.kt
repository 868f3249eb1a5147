/*
 * Contract for reading the stored profile and its picture as streams, and for sending profile
 * changes as Completables.
 */
package api

import app.network.HttpErrorWrapper
import app.util.Optional
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.profile.Profile
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.HttpException

interface ProfileRepository {

    fun observeProfile(): Observable<Profile>

    fun observePictureOptional(): Observable<Optional<String>>

    fun accept(): Completable

    fun confirm(): Completable

    fun updateContact(email: String, phoneHome: String?, phoneMobile: String?, phoneWork: String?): Completable

    fun updateAddress(street: String, postalCode: String, city: String): Completable

    fun uploadPicture(picture: LocalFile): Completable

    /**
     * Error for a rejected contact update that flags which phone fields failed. The flags are
     * positional in the order home, work, mobile, which differs from updateContact's parameter
     * order.
     */
    class ProfileValidationError(
            cause: HttpException,
            val isHomeInvalid: Boolean,
            val isWorkInvalid: Boolean,
            val isMobileInvalid: Boolean,
    ) : HttpErrorWrapper(cause)
}
