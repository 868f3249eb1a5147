package app.profile.picture

import android.graphics.Bitmap
import android.net.Uri
import api.ProfileRepository
import app.auth.LoginRepository
import app.base.WrappedRuntimeException
import app.config.ConfigRepository
import app.config.DigitalDocuments
import app.image.BitmapUtils
import app.image.ImageCaptureUtils
import app.util.LocalFileUtils
import app.util.PermissionChecker
import app.util.asOptional
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import m1.ClassReference
import n6.Provider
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
        private val loginRepository: Provider<LoginRepository>,
        private val registerRepository: Provider<RegisterRepository>,
        private val localFileUtils: Provider<LocalFileUtils>,
        private val imageCaptureUtils: Provider<ImageCaptureUtils>,
        private val bitmapUtils: Provider<BitmapUtils>,
        private val permissionUtils: Provider<PermissionChecker>) :
        BaseMvRxViewModel<ProfileState>(state) {

    init {
        execute(profileRepository.observeProfile()) { copy(profile = it) }
        execute(configRepository.observeWorkPhone()) { copy(workPhone = it) }
        // Every setting other than DISABLED counts as accepting digital documents.
        execute(configRepository.loadDigitalDocuments().map { it != DigitalDocuments.DISABLED }) {
            copy(acceptDigitalDocuments = it)
        }
        execute(configRepository.observeCustomerCard()) { copy(customerCard = it) }
        execute(configRepository.observeMembershipCard()) { copy(membershipCard = it) }
        execute(configRepository.observeUpdateAddress()) { copy(updateAddress = it) }
        execute(translationRepository.getTranslations(Feature.DEREGISTRATION)) { copy(deregisterTranslator = it) }
        // The client name is shown only while the customer card is enabled. Otherwise it is an
        // empty optional.
        execute(Observable.combineLatest(
                configRepository.observeClientName(),
                configRepository.observeCustomerCard()) { name, customerCard ->
            if (customerCard) name else null.asOptional()
        }) { copy(clientName = it) }
    }

    fun deregister() {
        execute(registerRepository.get().deregister()) { copy(deregister = it) }
    }

    fun loadPictureOptions() {
        setState { copy(pictureOptions = Loading()) }

        val pickerIntents = localFileUtils.get().getPickerIntents("image/*").toMutableList()
        var cameraFile: File? = null
        if (imageCaptureUtils.get().isCameraAvailable) {
            cameraFile = localFileUtils.get().createCameraFile()
            // If a camera exists but its output file cannot be created, the whole option list
            // fails, even when picker intents are available.
            if (cameraFile == null) {
                setState { copy(pictureOptions = Fail(WrappedRuntimeException())) }
                return
            }
            // Camera intents are inserted at index 0, so the camera option comes before the
            // gallery and file pickers.
            pickerIntents.addAll(0, localFileUtils.get().getCameraIntents(cameraFile))
        }
        if (pickerIntents.size == 0) {
            setState { copy(pictureOptions = Fail(NoImageSourceError())) }
        } else {
            // The camera file is null when no camera is available. Otherwise the caller needs it
            // to find the captured image.
            setState { copy(pictureOptions = Success(Pair(pickerIntents, cameraFile))) }
        }
    }

    fun logout() {
        execute(loginRepository.get().setSyncPaused(true)) { copy(logout = it) }
    }

    fun checkStoragePermission() {
        if (permissionUtils.get().checkReadExternalStorage() == false) {
            setState { copy(storagePermission = Loading()) }
            setState { copy(storagePermission = Success(Unit)) }
        } else {
            setState { copy(cropPicture = Fail(WrappedRuntimeException())) }
        }
    }

    fun requestCrop() {
        withState { state ->
            val uncroppedUri = state.uncroppedUri ?: return@withState
            if (permissionUtils.get().checkReadExternalStorage() == true) {
                startCrop(uncroppedUri, state.uncroppedFromCamera)
            } else {
                setState { copy(cropPicture = Fail(WrappedRuntimeException())) }
            }
        }
    }

    fun updatePicture(bitmap: Bitmap) {
        // The saved file is put into state before uploading, so it can be deleted when the upload
        // fails or the model is cleared.
        val updatePicture = Single.fromCallable { localFileUtils.get().saveBitmap(bitmap) }
                .doOnSuccess { setState { copy(croppedFile = it) } }
                .flatMapCompletable { profileRepository.uploadPicture(it) }
                .onErrorResumeNext { throwable ->
                    if (throwable is LocalFileUtils.FileSaveException) {
                        // A save failure discards the temporary files and is wrapped. Upload
                        // errors pass through unchanged.
                        deleteTemporaryFiles()
                        Completable.error(WrappedRuntimeException(throwable))
                    } else {
                        Completable.error(throwable)
                    }
                }

        execute(updatePicture) { copy(updatePicture = it) }
    }

    override fun onCleared() {
        super.onCleared()
        // Camera and cropped files exist only for this screen, so they are removed when it goes
        // away.
        deleteTemporaryFiles()
    }

    fun onCameraCaptured(cameraFile: File) {
        // A file URI keeps a path, which deleteTemporaryFiles later turns back into a File to
        // delete it.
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
            localFileUtils.get().deleteLocalFile(state.croppedFile)
        }
        // Clearing both fields stops a later call from deleting the same files again.
        setState { copy(uncroppedUri = null, croppedFile = null) }
    }

    private fun startCrop(uri: Uri, camera: Boolean) {
        // The URI and its source are stored before loading, so deleteTemporaryFiles can still find
        // a camera file if loading the details fails.
        setState {
            copy(uncroppedUri = uri, uncroppedFromCamera = camera)
        }

        // An image without readable details counts as a failure.
        val cropPicture = Maybe.fromCallable { bitmapUtils.get().loadDetail(uri) }
                .switchIfEmpty(Single.error(WrappedRuntimeException()))
                .map { detail -> PictureWithSize(uri, detail.width, detail.height) }

        execute(cropPicture) { copy(cropPicture = it) }
    }

    companion object : MavericksViewModelFactory<PictureViewModel, ProfileState>
            by ClassReference(PictureViewModel::class.java)
}
