/*
 * Runs the profile picture flow and copies profile, config and translation streams into one
 * ProfileState. The picture steps run in order. loadPictureOptions builds the picker and camera
 * intents. onCameraCaptured or onPictureSelected records the uncropped source and loads its size
 * for cropping. updatePicture saves the cropped bitmap to a file and uploads it. The uncropped
 * URI, its camera flag and the cropped file are kept in state so deleteTemporaryFiles can find
 * them after a save failure or when the view model is cleared. Each async result reaches state as
 * Loading, Success or Fail through execute.
 */
package app.profile.picture

import android.graphics.Bitmap
import android.net.Uri
import api.ProfileRepository
import app.auth.LoginRepository
import app.base.WrappedRuntimeException
import app.config.ConfigRepository
import app.config.RequirementStatus
import app.image.BitmapUtils
import app.util.ImageCaptureUtils
import app.util.LocalFileUtils
import app.util.PermissionChecker
import app.util.toOptional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import register.RegisterRepository
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import translation.Feature
import translation.TranslationRepository
import java.io.File

class PictureViewModel constructor(
        state: ProfileState,
        private val profileRepository: ProfileRepository,
        configRepository: ConfigRepository,
        translationRepository: TranslationRepository,
        private val loginRepository: Lazy<LoginRepository>,
        private val registerRepository: Lazy<RegisterRepository>,
        private val localFileUtils: Lazy<LocalFileUtils>,
        private val imageCaptureUtils: Lazy<ImageCaptureUtils>,
        private val bitmapUtils: Lazy<BitmapUtils>,
        private val permissionUtils: Lazy<PermissionChecker>) :
        BaseMvRxViewModel<ProfileState>(state) {

    /**
     * Each subscription writes its latest value, or its failure, into its own state field for as
     * long as the view model lives.
     */
    init {
        profileRepository.observeProfile().execute { copy(profile = it) }
        configRepository.observeShowWorkPhone().execute { copy(workPhone = it) }
        // Digital documents count as accepted for any requirement status other than DISABLED.
        configRepository.observeDigitalDocument().map { it != RequirementStatus.DISABLED }.execute {
            copy(acceptDigitalDocuments = it)
        }
        configRepository.observeCustomerCard().execute { copy(customerCard = it) }
        configRepository.observeMembershipCard().execute { copy(membershipCard = it) }
        configRepository.observeUpdateAddress().execute { copy(updateAddress = it) }
        translationRepository.getTranslations(Feature.DEREGISTRATION).execute { copy(deregisterTranslator = it) }
        // The client name is kept only while the customer card flag is true; with the flag false
        // the result is an empty optional whatever the name. A new value comes out whenever either
        // stream emits.
        Observable.combineLatest(
                configRepository.observeClientName(),
                configRepository.observeCustomerCard()) { name, customerCard ->
            if (customerCard) name else null.toOptional()
        }.execute { copy(clientName = it) }
    }

    fun deregister() {
        registerRepository.get().deregister().execute { copy(deregister = it) }
    }

    fun loadPictureOptions() {
        // On success the options hold the intent list and the camera file, which stays null when
        // no camera is available.
        setState { copy(pictureOptions = Loading()) }

        val pickerIntents = localFileUtils.get().getPickerIntents("image/*").toMutableList()
        var cameraFile: File? = null
        if (imageCaptureUtils.get().isCameraAvailable) {
            // The camera file is created before its intents so the capture has a target; if it
            // cannot be created, the whole option load fails even when picker intents exist.
            cameraFile = localFileUtils.get().createCameraFile()
            if (cameraFile == null) {
                setState { copy(pictureOptions = Fail(WrappedRuntimeException())) }
                return
            }
            // Camera intents go to the front of the list, ahead of the pickers.
            pickerIntents.addAll(0, localFileUtils.get().getCameraIntents(cameraFile))
        }
        // With no camera and no picker intents the load fails with NoPictureSourceException.
        if (pickerIntents.size == 0) {
            setState { copy(pictureOptions = Fail(NoPictureSourceException())) }
        } else {
            setState { copy(pictureOptions = Success(Pair(pickerIntents, cameraFile))) }
        }
    }

    fun logout() {
        loginRepository.get().logout(true).execute { copy(logout = it) }
    }

    /**
     * A false check result sets storagePermission to Loading and then to Success; any other result
     * sets a cropPicture failure instead.
     */
    fun checkStoragePermission() {
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            setState { copy(storagePermission = Loading()) }
            setState { copy(storagePermission = Success(Unit)) }
        } else {
            setState { copy(cropPicture = Fail(WrappedRuntimeException())) }
        }
    }

    fun requestCrop() {
        withState { state ->
            val uncroppedUri = state.uncroppedUri ?: return@withState
            // Here only a false check result fails the crop.
            if (permissionUtils.get().checkWriteExternalStorage() != false) {
                startCrop(uncroppedUri, state.uncroppedFromCamera)
            } else {
                setState { copy(cropPicture = Fail(WrappedRuntimeException())) }
            }
        }
    }

    fun updatePicture(bitmap: Bitmap) {
        // The bitmap is saved inside the Single, so a write failure becomes a stream error.
        // croppedFile is recorded before the upload so cleanup can find it.
        val updatePicture = Single.fromCallable { localFileUtils.get().saveBitmap(bitmap) }
                .doOnSuccess { setState { copy(croppedFile = it) } }
                .flatMapCompletable { profileRepository.uploadPicture(it) }
                .onErrorResumeNext { throwable ->
                    if (throwable is LocalFileUtils.FileSaveException) {
                        deleteTemporaryFiles()
                        Completable.error(WrappedRuntimeException(throwable))
                    } else {
                        Completable.error(throwable)
                    }
                }

        updatePicture.execute { copy(updatePicture = it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Removes camera and cropped files still present when the view model is cleared.
        deleteTemporaryFiles()
    }

    fun onCameraCaptured(cameraFile: File) {
        val uncroppedUri = Uri.fromFile(cameraFile)
        startCrop(uncroppedUri, true)
    }

    fun onPictureSelected(pictureUri: Uri) {
        startCrop(pictureUri, false)
    }

    private fun deleteTemporaryFiles() = withState { state ->
        // Delete the camera file (if any).
        if (state.uncroppedFromCamera) {
            state.uncroppedUri?.path?.let {
                localFileUtils.get().deleteFile(File(it))
            }
        }
        // Delete the cropped image file.
        if (state.croppedFile != null) {
            localFileUtils.get().deleteFile(state.croppedFile)
        }
        // Both references are cleared so a later cleanup does not delete the same files again.
        setState { copy(uncroppedUri = null, croppedFile = null) }
    }

    private fun startCrop(uri: Uri, camera: Boolean) {
        // The source is stored before loading so that requestCrop and cleanup both see it.
        setState {
            copy(uncroppedUri = uri, uncroppedFromCamera = camera)
        }

        // An image without readable details counts as a failure.
        val cropPicture = Maybe.fromCallable { bitmapUtils.get().loadDetail(uri) }
                .switchIfEmpty(Single.error(WrappedRuntimeException()))
                .map { detail -> PictureWithSize(uri, detail.width, detail.height) }

        // Emits PictureWithSize with the loaded width and height; a null detail becomes an empty
        // Maybe and then a WrappedRuntimeException failure.
        cropPicture.execute { copy(cropPicture = it) }
    }

    /**
     * Lets Mavericks build this view model with dependencies provided by Hilt.
     */
    companion object : MavericksViewModelFactory<PictureViewModel, ProfileState>
            by HiltMavericksViewModelFactory(PictureViewModel::class.java)
}
