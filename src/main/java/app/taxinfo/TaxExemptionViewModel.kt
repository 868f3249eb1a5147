/*
 * Holds savings and tax-document download status in Mavericks state, using the repository and
 * three lazily resolved checkers. Construction subscribes to savings once; downloadTaxExemption
 * gates a document download on storage permission and connectivity, and downloadIfPermitted checks
 * permission before calling it, with outcomes recorded in downloadDocument.
 */
package app.taxinfo

import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.Success
import dagger.Lazy
import savings.SavingsRepository
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.PermissionChecker

class TaxExemptionViewModel(
    state: TaxInformationState,
    private val savingsRepository: SavingsRepository,
    private val downloadService: Lazy<DownloadService>,
    private val permissionUtils: Lazy<PermissionChecker>,
    private val networkUtils: Lazy<NetworkChecker>
) : BaseMvRxViewModel<TaxInformationState>(state) {

    init {
        savingsRepository.observeSavings().execute { copy(savings = it) }
    }

    fun downloadTaxExemption() {
        // Comparing with false lets a null result skip this branch; a denied permission sets
        // storagePermission to Loading then Success and starts no download.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            setState { copy(storagePermission = Loading()) }
            setState { copy(storagePermission = Success(Unit)) }
            return
        }

        // Offline, the failure is recorded before the repository is called.
        if (!networkUtils.get().isConnected) {
            setState { copy(downloadDocument = Fail(AppRuntimeException())) }
            return
        }

        val completable = savingsRepository.loadDocuments().flatMapCompletable { file ->
            downloadService.get().download(file.label, file.path, file.mimeType, file.fileExtension)
        }
        // execute writes Loading, then Success or Fail, into downloadDocument as the completable
        // runs.
        completable.execute { copy(downloadDocument = it) }
    }

    fun downloadIfPermitted() {
        // Comparing with true treats a null result as not permitted.
        if (permissionUtils.get().checkWriteExternalStorage() == true) {
            downloadTaxExemption()
        } else {
            setState { copy(downloadDocument = Fail(WrappedRuntimeException())) }
        }
    }

    companion object : MavericksViewModelFactory<TaxExemptionViewModel, TaxInformationState> by HiltMavericksViewModelFactory<TaxExemptionViewModel, TaxInformationState>(
        TaxExemptionViewModel::class.java
    )
}
