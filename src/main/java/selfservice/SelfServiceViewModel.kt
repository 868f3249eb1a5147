/*
 * Drives the self-service screen: loads a contract's certificates on creation, downloads a form
 * after permission and connectivity checks, and orders certificates, writing each Async result
 * into SelfServiceState. The pending form id is stored first and cleared only when a download
 * completes, so retryDownloadForm and a restored state can restart it.
 */
package selfservice

import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.PermissionChecker
import java.util.UUID
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy

internal class SelfServiceViewModel(
    state: SelfServiceState,
    private val selfServiceRepository: SelfServiceRepository,
    private val downloadService: Lazy<DownloadService>,
    private val permissionUtils: Lazy<PermissionChecker>,
    private val networkUtils: Lazy<NetworkChecker>
) : BaseMvRxViewModel<SelfServiceState>(state) {

    init {
        selfServiceRepository.loadCertificates(state.contractId).execute { copy(items = it) }
        // A restored state with a pending id restarts its download at once.
        state.formToDownload?.let { loadDownloadForm(it) }
    }

    fun loadDownloadForm(id: UUID) {
        setState { copy(formToDownload = id) }

        // Comparing with false lets a null result fall through to the network check; without
        // permission the id stays pending and no download starts.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            setState { copy(storagePermission = Loading()) }
            setState { copy(storagePermission = Success(Unit)) }
            return
        } else if (!networkUtils.get().isConnected) {
            setState { copy(downloadForm = Fail(AppRuntimeException())) }
            return
        }

        // Take the first file, download it and clear the pending id once done
        selfServiceRepository.loadFile(id)
            .firstOrError()
            .flatMapCompletable { file ->
                downloadService.get().download(file.label, file.path, file.mimeType, file.fileExtension)
            }
            .doOnComplete { setState { copy(formToDownload = null) } }
            .execute { copy(downloadForm = it) }
    }

    fun retryDownloadForm() = withState { state ->
        val id = state.formToDownload ?: return@withState

        // Unlike loadDownloadForm, only an explicit true proceeds; false or null fails
        // downloadForm.
        if (permissionUtils.get().checkWriteExternalStorage() == true) {
            loadDownloadForm(id)
        } else {
            setState { copy(downloadForm = Fail(WrappedRuntimeException())) }
        }
    }

    fun orderCertificate(id: UUID) {
        selfServiceRepository.requestCertificate(id)
            .execute { copy(certificateOrder = it) }
    }

    /**
     * Lets Mavericks build the view model through Hilt.
     */
    companion object : MavericksViewModelFactory<SelfServiceViewModel, SelfServiceState> by HiltMavericksViewModelFactory<SelfServiceViewModel, SelfServiceState>(
        SelfServiceViewModel::class.java
    )
}
