/*
 * Mavericks view model for one enquiry: on creation it marks the enquiry as read and then loads
 * it, observes the profile, and starts a download if the initial state already names an
 * attachment. Each async result is written into its own state field through execute. A download
 * first records the attachment in state, so that observeDownloadState can start it again after the
 * permission is granted. A completed download clears that field.
 */
package enquiry

import api.ProfileRepository
import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import app.enquiry.AttachmentItem
import app.enquiry.EnquiryRepository2
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.PermissionChecker
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import dagger.Lazy
import io.reactivex.Maybe

class EnquiryViewModel(
    state: EnquiryState,
    private val enquiryRepository: EnquiryRepository2,
    profileRepository: ProfileRepository,
    private val downloadService: Lazy<DownloadService>,
    private val permissionUtils: Lazy<PermissionChecker>,
    private val networkUtils: Lazy<NetworkChecker>,
) : BaseMvRxViewModel<EnquiryState>(state) {

    init {
        // getEnquiry is subscribed only after markAsRead completes, so a failure in markAsRead
        // shows up as Fail in enquiry.
        val enquiry = enquiryRepository.markAsRead(state.id)
                .andThen(enquiryRepository.getEnquiry(state.id))
        enquiry.execute { copy(enquiry = it) }
        profileRepository.observeProfile().execute { copy(profile = it) }
        state.attachment?.let { downloadAttachment(it) }
    }

    fun downloadAttachment(attachment: AttachmentItem) {
        // The attachment is stored before the checks, so it stays pending if permission is missing
        // or the device is offline.
        setState { copy(attachment = attachment) }
        // Only an explicit false takes this branch.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            // request permission
            setState { copy(storagePermission = Loading()) }
            setState { copy(storagePermission = Success(Unit)) }
            // Returns with the attachment still set; observeDownloadState can resume it later.
            return
        }
        if (networkUtils.get().isConnected.not()) {
            // When offline, downloadAttachment ends as Fail(AppRuntimeException) without calling
            // the download service.
            setState { copy(downloadAttachment = Loading()) }
            setState { copy(downloadAttachment = Fail(AppRuntimeException())) }
            return
        }
        // A null downloadPath makes the Maybe empty, so the chain completes without downloading,
        // and doOnComplete still clears the attachment.
        val downloadPath = Maybe.fromCallable { attachment.downloadPath }
        val download = downloadPath.flatMapCompletable { downloadService.get().download(attachment.filename, it, attachment.mimeType, null) }
            .doOnComplete { setState { copy(attachment = null) } }
        download.execute { copy(downloadAttachment = it) }
    }

    fun observeDownloadState() {
        // Does nothing when no attachment is pending. Only an explicit true from the permission
        // check reruns the download; otherwise it records Fail(WrappedRuntimeException).
        withState { state ->
            val attachment = state.attachment ?: return@withState
            if (permissionUtils.get().checkWriteExternalStorage() == true) {
                downloadAttachment(attachment)
            } else {
                setState { copy(downloadAttachment = Fail(WrappedRuntimeException())) }
            }
        }
    }

    fun loadEnquiryDetails() {
        withState { state ->
            enquiryRepository.closeEnquiry(state.id).execute { copy(send = it) }
        }
    }

    /**
     * Instances are created through the Hilt-backed Mavericks factory.
     */
    companion object :
            MavericksViewModelFactory<EnquiryViewModel, EnquiryState> by HiltMavericksViewModelFactory<EnquiryViewModel, EnquiryState>(EnquiryViewModel::class.java)
}
