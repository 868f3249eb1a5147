package api

import app.network.ConflictError
import app.network.HttpErrorWrapper
import app.network.HttpException
import app.prefs.ModelStore
import app.util.Optional
import app.util.asOptional
import app.util.getOrNull
import app.util.unwrapObservable
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.profile.Profile
import df.c0_2
import df.x_2
import n6.a_2
import sa.b_2
import sa.l_2
import sync.SyncController

class ProfileRepositoryImpl2(
        private val sharedPreferencesRepository: ModelStore,
        private val restService: a_2<ProfileService2>,
        private val syncPollRepository: a_2<SyncController>,
) : ProfileRepository {

    override fun accept(): b_2 {
        // Every mutation runs on mb.a_2.c() and then forces a sync, so the stored Profile reflects
        // the server change.
        return restService.get().accept()
                .B(mb.a_2.c())
                .f(syncPollRepository.get().synchronizeForced(false).R().v())
    }

    override fun confirm(): b_2 {
        return restService.get().confirmProfile()
                .B(mb.a_2.c())
                .f(syncPollRepository.get().synchronizeForced(false).R().v())
    }

    override fun updateContact(email: String, phoneHome: String?, phoneMobile: String?, phoneWork: String?): b_2 {
        // Declared on updateProfile, not updateAddress; the phone numbers may be null.
        return restService.get().updateProfile(email, phoneHome, phoneMobile, phoneWork)
                .B(mb.a_2.c())
                .x {
                    when {
                        // A 400 with field errors becomes ProfileValidationError; a 400 without
                        // them is wrapped in HttpErrorWrapper.
                        it is HttpException && it.code() == 400 -> {
                            val errorWrapper = it.errorWrapper()
                            val errors = errorWrapper.errors
                            if (errors != null) {
                                val invalidHome = errors.hasFieldErrors("phoneHome")
                                val invalidWork = errors.hasFieldErrors("phoneWork")
                                val invalidMobile = errors.hasFieldErrors("phoneMobile")
                                b_2.r(ProfileRepository.ProfileValidationError(it, invalidHome, invalidWork, invalidMobile))
                            } else {
                                b_2.r(HttpErrorWrapper(it))
                            }
                        }
                        // A 409 maps to ConflictError; other errors pass through as they are.
                        it is HttpException && it.code() == 409 -> {
                            b_2.r(ConflictError(it))
                        }
                        else -> b_2.r(it)
                    }
                }
                .f(syncPollRepository.get().synchronizeForced(false).R().v())
    }

    override fun observePictureOptional(): l_2<Optional<String>> {
        return sharedPreferencesRepository.observe(Profile::class)
                .W { it.getOrNull()?.picture.asOptional() }
    }

    override fun updateAddress(street: String, postalCode: String, city: String): b_2 {
        return restService.get().updateAddress(street, postalCode, city)
                .B(mb.a_2.c())
                .x { if (it is HttpException && it.code() == 400) b_2.r(HttpErrorWrapper(it)) else b_2.r(it) }
                .f(syncPollRepository.get().synchronizeForced(false).R().v())
    }

    override fun uploadPicture(picture: LocalFile): b_2 {
        // The part's media type comes from the file's own mimeType.
        val mediaType = x_2.e.a(picture.mimeType)
        val part = c0_2.a.d(picture.toFile(), mediaType)
        return restService.get().uploadProfilePicture(part)
                .B(mb.a_2.c())
                .f(syncPollRepository.get().synchronizeForced(false).R().v())
    }

    override fun observeProfile() = sharedPreferencesRepository.observe(Profile::class).unwrapObservable()

}
