package app.chatbot

import app.attachment.NoAttachmentSourceException
import app.util.LocalFileUtils
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import dagger.Lazy
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import sync.SyncController
import java.io.File

/**
 * Loads the chatbot address once at creation, and prepares the picker intents and the camera
 * picture for the page.
 */
class ChatbotViewModel(
    state: ChatbotState,
    chatbotRepository: ChatbotRepository,
    syncController: SyncController,
    private val localFileUtils: Lazy<LocalFileUtils>,
) : BaseMvRxViewModel<ChatbotState>(state) {

    init {
        // Without a configured chatbot the Maybe completes empty, which fails the url.
        chatbotRepository.observeUrl().toSingle().execute { copy(url = it) }
    }

    /**
     * Offers the file pickers and, with a camera app, the camera first.
     */
    fun launchFilePicker() {
        // Picker intents come first in the list; camera intents are then put before them.
        val intents = localFileUtils.get().getPickerIntents("*/*").toMutableList()
        val cameraFile = localFileUtils.get().createCameraFile()
        // createCameraFile may return null, which adds no camera intents and stores a null file in
        // the pair.
        cameraFile?.let { intents.addAll(0, localFileUtils.get().getCameraIntents(it)) }
        // No picker and no camera leaves nothing to offer, which the page receives as
        // NoAttachmentSourceException.
        if (intents.isEmpty()) {
            setState { copy(filePicker = Fail(NoAttachmentSourceException())) }
        } else {
            setState { copy(filePicker = Success(intents to cameraFile)) }
        }
    }

    /**
     * Scales the camera's picture down and hands its Uri to the page.
     */
    fun processCameraFile(cameraFile: File) {
        // Runs on the io scheduler to keep the image work off the main thread.
        Single.fromCallable { localFileUtils.get().prepareImage(cameraFile, null).file }
            .subscribeOn(Schedulers.io())
            .execute { copy(processFile = it) }
    }

    /**
     * Lets Mavericks create the view model through Hilt, which supplies the constructor arguments.
     */
    companion object : MavericksViewModelFactory<ChatbotViewModel, ChatbotState> by hiltMavericksViewModelFactory()
}
