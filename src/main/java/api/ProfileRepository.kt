package api

import app.network.HttpErrorWrapper
import app.network.HttpException
import app.util.Optional
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.profile.Profile
import sa.b_2
import sa.l_2

interface ProfileRepository {

    fun observeProfile(): l_2<Profile>

    fun observePictureOptional(): l_2<Optional<String>>

    fun accept(): b_2

    fun confirm(): b_2

    fun updateContact(email: String, phoneHome: String?, phoneMobile: String?, phoneWork: String?): b_2

    fun updateAddress(street: String, postalCode: String, city: String): b_2

    fun uploadPicture(picture: LocalFile): b_2

    /**
     * Raised by updateContact for a 400 carrying field errors; each flag is true when that phone
     * field was rejected by the server.
     */
    class ProfileValidationError(
            cause: HttpException,
            val isHomeInvalid: Boolean,
            val isWorkInvalid: Boolean,
            val isMobileInvalid: Boolean,
    ) : HttpErrorWrapper(cause)
}
