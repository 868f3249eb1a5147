package app.taxinfo

import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.airbnb.mvrx.Success
import n6.a_2
import repository.SavingsRepository
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.PermissionChecker

class TaxExemptionViewModel(
    state: TaxInformationState,
    private val savingsRepository: SavingsRepository,
    private val downloadService: a_2<DownloadService>,
    private val permissionUtils: a_2<PermissionChecker>,
    private val networkUtils: a_2<NetworkChecker>
) : BaseMvRxViewModel<TaxInformationState>(state) {

    init {
        // Savings load once when the view model is created.
        savingsRepository.loadSavings().execute { copy(savings = it) }
    }

    fun downloadTaxExemption() {
        // When write permission is not granted, storagePermission goes Loading then Success so the
        // view can react by requesting it; no download starts.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            setState { copy(storagePermission = Loading()) }
            setState { copy(storagePermission = Success(Unit)) }
            return
        }

        // An offline check only records a failure; the download below still runs and its result
        // replaces downloadDocument.
        if (!networkUtils.get().isConnected()) {
            setState { copy(downloadDocument = Fail(AppRuntimeException())) }
        }

        // Each loaded document is downloaded in turn; the completable finishes when all have
        // completed or the first fails.
        val completable = savingsRepository.loadDocuments().flatMapCompletable { file ->
            downloadService.get().download(file.id, file.type, file.mimeType, file.filename)
        }
        completable.execute { copy(downloadDocument = it) }
    }

    fun downloadIfPermitted() {
        if (permissionUtils.get().checkWriteExternalStorage() == true) {
            downloadTaxExemption()
        } else {
            // Without permission the download is reported as failed rather than retried.
            setState { copy(downloadDocument = Fail(WrappedRuntimeException())) }
        }
    }

    companion object : MavericksViewModelFactory<TaxExemptionViewModel, TaxInformationState> by HiltMavericksViewModelFactory<TaxExemptionViewModel, TaxInformationState>(
        TaxExemptionViewModel::class.java
    )
}
