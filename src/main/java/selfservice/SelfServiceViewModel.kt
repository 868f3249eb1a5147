package selfservice

import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.PermissionChecker
import java.util.UUID
import l1.i_2
import l1.k0
import l1.m_2
import l1.o_2
import l1.x0_2
import m1.d_2
import n6.a_2

internal class SelfServiceViewModel(
    state: SelfServiceState,
    private val selfServiceRepository: SelfServiceRepository,
    private val downloadService: a_2<DownloadService>,
    private val permissionUtils: a_2<PermissionChecker>,
    private val networkUtils: a_2<NetworkChecker>
) : i_2<SelfServiceState>(state) {

    init {
        // Certificate list updates keep flowing into state for the model's lifetime.
        selfServiceRepository.loadCertificates(state.contractId).t { copy(items = it) }
        // A form id carried in the initial state resumes its download on creation.
        state.formToDownload?.let { loadDownloadForm(it) }
    }

    fun loadDownloadForm(id: UUID) {
        h { copy(formToDownload = id) }

        // Only an explicit false stops here; a null result from the check falls through to the
        // network check.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            // Cleared first, then set, so a repeated denial still emits a fresh success value.
            h { copy(storagePermission = o_2()) }
            h { copy(storagePermission = x0_2(Unit)) }
            return
        } else if (!networkUtils.get().isConnected) {
            // Offline only records the error; the load below still runs.
            h { copy(downloadForm = m_2(AppRuntimeException())) }
        }

        // Take the first file, download it and clear the pending id once done
        selfServiceRepository.loadFile(id)
            .H()
            .k { file ->
                downloadService.get().download(file.label, file.path, file.mimeType, file.fileExtension)
            }
            .o { h { copy(formToDownload = null) } }
            .r { copy(downloadForm = it) }
    }

    /**
     * Does nothing when no form is pending.
     */
    fun retryDownloadForm() = j { state ->
        val id = state.formToDownload ?: return@j

        // Only an explicit true retries; false or null records an error instead.
        if (permissionUtils.get().checkWriteExternalStorage() == true) {
            loadDownloadForm(id)
        } else {
            h { copy(downloadForm = m_2(WrappedRuntimeException())) }
        }
    }

    fun orderCertificate(id: UUID) {
        selfServiceRepository.requestCertificate(id)
            .u { copy(certificateOrder = it) }
    }

    companion object : k0<SelfServiceViewModel, SelfServiceState> by d_2<SelfServiceViewModel, SelfServiceState>(
        SelfServiceViewModel::class.java
    )
}
