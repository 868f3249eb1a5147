/*
 * Implements ProfileRepository with reads taken from the Profile stored in ModelStore and writes
 * sent through ProfileService. After each write succeeds, a forced sync is chained with andThen.
 * Because of that order, an error from the request, after the mapping in updateContact and
 * updateAddress, ends the chain before any sync runs. The service and the sync controller are Lazy
 * and are resolved only when a method builds its chain.
 */
package api

import app.network.ConflictException
import app.network.HttpErrorWrapper
import app.network.errorWrapper
import app.prefs.ModelStore
import app.util.Optional
import app.util.toOptional
import app.util.unwrapObservable
import app.util.value
import dagger.Lazy
import de.miritra.brarator.core.LocalFile
import de.miritra.brarator.profile.Profile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import sync.SyncController

class ProfileRepositoryImpl(
        private val sharedPreferencesRepository: ModelStore,
        private val restService: Lazy<ProfileService>,
        private val syncPollRepository: Lazy<SyncController>,
) : ProfileRepository {

    /**
     * Completes only after both the fetchDigitalDocuments call and the forced sync; an error from
     * either ends the chain.
     */
    override fun accept(): Completable {
        // Every mutation runs on Schedulers.io() and then forces a sync, so the stored Profile reflects
        // the server change.
        return restService.get().fetchDigitalDocuments()
                .subscribeOn(Schedulers.io())
                .andThen(syncPollRepository.get().synchronizeForced(false))
    }

    override fun confirm(): Completable {
        return restService.get().confirmProfile()
                .subscribeOn(Schedulers.io())
                .andThen(syncPollRepository.get().synchronizeForced(false))
    }

    /**
     * Email is required and the three phone numbers may be null.
     */
    override fun updateContact(email: String, phoneHome: String?, phoneMobile: String?, phoneWork: String?): Completable {
        return restService.get().updateProfile(email, phoneHome, phoneMobile, phoneWork)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext {
                    // A 400 with a field-error body becomes ProfileValidationError. A 400 without
                    // one becomes a plain HttpErrorWrapper.
                    when {
                        it is HttpException && it.code() == 400 -> {
                            val errorWrapper = it.errorWrapper()
                            val errors = errorWrapper.errors
                            if (errors != null) {
                                // Each flag is true only if the server reported errors under that
                                // exact key. For example, a body with errors only for phoneWork
                                // gives home=false, work=true, mobile=false.
                                val invalidHome = errors.hasFieldErrors("phoneHome")
                                val invalidWork = errors.hasFieldErrors("phoneWork")
                                val invalidMobile = errors.hasFieldErrors("phoneMobile")
                                // Arguments go in the constructor's order (home, work, mobile),
                                // not in this method's parameter order.
                                Completable.error(ProfileRepository.ProfileValidationError(it, invalidHome, invalidWork, invalidMobile))
                            } else {
                                Completable.error(HttpErrorWrapper(it))
                            }
                        }
                        // A 409 maps to ConflictException; other errors pass through as they are.
                        it is HttpException && it.code() == 409 -> {
                            Completable.error(ConflictException(it))
                        }
                        else -> Completable.error(it)
                    }
                }
                .andThen(syncPollRepository.get().synchronizeForced(false))
    }

    override fun observePictureOptional(): Observable<Optional<String>> {
        // Both a missing stored profile and a null picture map to an empty Optional, and a new
        // value is emitted for each store emission.
        return sharedPreferencesRepository.observe(Profile::class)
                .map { it.value?.picture.toOptional() }
    }

    override fun updateAddress(street: String, postalCode: String, city: String): Completable {
        return restService.get().updateAddress(street, postalCode, city)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { if (it is HttpException && it.code() == 400) Completable.error(HttpErrorWrapper(it)) else Completable.error(it) }
                .andThen(syncPollRepository.get().synchronizeForced(false))
    }

    override fun uploadPicture(picture: LocalFile): Completable {
        // toMediaTypeOrNull gives null for a mime type it cannot parse, and the body is then sent
        // without a content type.
        val mediaType = picture.mimeType.toMediaTypeOrNull()
        val part = picture.toFile().asRequestBody(mediaType)
        return restService.get().uploadProfilePicture(part)
                .subscribeOn(Schedulers.io())
                .andThen(syncPollRepository.get().synchronizeForced(false))
    }

    /**
     * Reads the same store stream as observePictureOptional, passed through unwrapObservable.
     */
    override fun observeProfile() = sharedPreferencesRepository.observe(Profile::class).unwrapObservable()

}
