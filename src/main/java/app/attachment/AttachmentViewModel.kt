/*
 * Drives the state of a screen that shows a configured web component and handles its attachments.
 * The page URL comes from combining the configured URL with positional query parameters, and
 * credentials are mirrored from the login repository. A PDF download starts in handleUrl, which
 * stores the URL in pdfToDownload before checking permission and connectivity, so
 * resumePdfDownload can retry it later. prepareFileChooser publishes picker intents plus an
 * optional camera file, and that file is passed back to finalizeCameraFile.
 */
package app.attachment

import android.content.Intent
import android.net.Uri
import app.auth.LoginRepository
import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import app.config.ConfigRepository
import app.util.DownloadService
import app.util.ImageCaptureUtils
import app.util.LocalFileUtils
import app.util.NetworkChecker
import app.util.Optional
import app.util.PermissionChecker
import app.util.value
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import dagger.Lazy
import java.io.File

internal class AttachmentViewModel(
    state: WebComponentState,
    configRepository: ConfigRepository,
    loginRepository: LoginRepository,
    private val listeners: Set<@JvmSuppressWildcards WebComponentRouter>,
    private val downloadService: Lazy<DownloadService>,
    private val localFileUtils: Lazy<LocalFileUtils>,
    private val imageCaptureUtils: Lazy<ImageCaptureUtils>,
    private val permissionUtils: Lazy<PermissionChecker>,
    private val networkUtils: Lazy<NetworkChecker>
) : BaseMvRxViewModel<WebComponentState>(state) {

    init {
        // Emits again whenever the configured URL emits, while the zipped parameters stay fixed;
        // an empty Optional makes the combiner throw, which execute records as a failed url.
        Observable.combineLatest(
            configRepository.observeUrl(state.component),
            Observable.just(zipParameters(state.component, state.parameters))
        ) { url: Optional<String>, queryParameters: Map<String, String> ->
            // Appends the zipped parameters to the configured URL
            if (queryParameters.isNotEmpty()) {
                // A URL with parameters id to 7 becomes that URL followed by ?id=7, with each pair
                // appended in map order.
                Uri.parse(url.value!!).buildUpon()
                    .apply {
                        queryParameters.forEach { (key, value) ->
                            appendQueryParameter(key, value)
                        }
                    }
                    .build()
                    .toString()
            } else {
                url.value!!
            }
        }.execute {
            copy(
                url = it
            )
        }

        loginRepository.authorization.execute {
            copy(credentials = it)
        }

        // A restored state that still holds a pending PDF URL restarts its download at
        // construction.
        state.pdfToDownload?.let(::handleUrl)
    }

    // Pairs each default query parameter name with the value at the same position
    private fun zipParameters(
        component: WebComponent,
        parameters: List<String>
    ): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            // With names [a, b, c] and values [1, 2], the result is {a=1, b=2}: names without a
            // value are skipped and extra values are ignored.
            repeat(component.queryParameters.size) { index ->
                if (parameters.size > index) {
                    put(component.queryParameters[index], parameters[index])
                }
            }
        }
    }

    /**
     * Only a failure reaches the state, as downloadPdf; a successful download leaves the state
     * unchanged.
     */
    fun downloadFile(title: String, url: String, mimeType: String, userAgent: String) {
        downloadService.get()
            .download(title, url, mimeType, true, userAgent)
            .subscribe({}, { error ->
                setState {
                    copy(
                        downloadPdf = Fail(error)
                    )
                }
            })
            .disposeOnClear()
    }

    fun handleUrl(url: String) {
        // Saved before any check, so a refused permission or missing network leaves the URL for
        // resumePdfDownload.
        setState {
            copy(
                pdfToDownload = url
            )
        }
        // Only an explicit false takes this branch; the back-to-back updates move
        // storagePermission through Loading to Success, so its observers see a new Success.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            setState {
                copy(
                    storagePermission = Loading()
                )
            }
            setState {
                copy(
                    storagePermission = Success(Unit)
                )
            }
            return
        }
        // Offline, downloadPdf goes through Loading to Fail and the pending URL stays set.
        if (!networkUtils.get().isConnected) {
            setState {
                copy(
                    downloadPdf = Loading()
                )
            }
            setState {
                copy(
                    downloadPdf = Fail(AppRuntimeException())
                )
            }
            return
        }
        // A path ending in report.pdf gives report.pdf; a URL with no path segment falls back to
        // Document.
        val fileName = Uri.parse(url).lastPathSegment ?: "Document"
        downloadService.get()
            .download(fileName, url, "application/pdf")
            .doOnComplete { setState { copy(pdfToDownload = null) } }
            .execute {
                copy(
                    downloadPdf = it
                )
            }
    }

    fun notifyListeners() {
        withState { state ->
            val completables = listeners.map { router ->
                router.open(state.component, state.parameters)
            }
            // concat opens the routers one after another, and an error from one stops the rest.
            Completable.concat(completables).subscribe().disposeOnClear()
        }
    }

    fun resumePdfDownload() {
        withState { state ->
            val url = state.pdfToDownload ?: return@withState
            // Retries only when a URL is pending and permission is now true; otherwise the
            // download is reported as failed.
            if (permissionUtils.get().checkWriteExternalStorage() == true) {
                handleUrl(url)
            } else {
                setState {
                    copy(
                        downloadPdf = Fail(WrappedRuntimeException())
                    )
                }
            }
        }
    }

    fun prepareFileChooser(
        allowMultiple: Boolean
    ) {
        val intentList =
            localFileUtils.get().getPickerIntents("*/*").onEach { intent ->
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple)
            }.toMutableList()
        val tempImageFile: File? = if (imageCaptureUtils.get().isCameraAvailable) {
            // The return inside also leaves prepareFileChooser itself, so a failed camera file
            // publishes Fail and no intent list.
            localFileUtils.get().createCameraFile().also { file ->
                if (file == null) {
                    setState {
                        copy(filePicker = Fail(WrappedRuntimeException()))
                    }
                    return
                }
                // Camera intents go to the front of the list, ahead of the pickers for any MIME
                // type.
                intentList.addAll(
                    0,
                    localFileUtils.get().getCameraIntents(file)
                )
            }
        } else {
            null
        }

        if (intentList.isEmpty()) {
            setState {
                copy(filePicker = Fail(NoAttachmentSourceException()))
            }
        } else {
            setState {
                copy(
                    filePicker = Success(
                        intentList to tempImageFile
                    )
                )
            }
        }
    }

    fun finalizeCameraFile(cameraFile: File) {
        Single.fromCallable {
            // targetFile has the same path as cameraFile, so the prepared image takes the original
            // file's place.
            val targetFile = File(cameraFile.path)

            localFileUtils.get().prepareImage(cameraFile, null).toFile().renameTo(targetFile)

            Uri.fromFile(targetFile)
        }.execute {
            copy(
                processCameraImage = it
            )
        }
    }

    /**
     * Lets Mavericks build this view model with dependencies supplied by Hilt.
     */
    companion object : MavericksViewModelFactory<AttachmentViewModel, WebComponentState> by HiltMavericksViewModelFactory(
        AttachmentViewModel::class.java
    )
}
