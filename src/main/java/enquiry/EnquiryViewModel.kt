package enquiry

import api.ProfileRepository
import app.base.AppRuntimeException
import app.base.WrappedRuntimeException
import app.enquiry.AttachmentItem
import app.enquiry.EnquiryRepository2
import app.util.DownloadService
import app.util.NetworkChecker
import app.util.PermissionChecker
import l1.i_2
import l1.k0
import l1.m_2
import l1.o_2
import l1.x0_2
import m1.d_2
import n6.a_2
import sa.g_2

class EnquiryViewModel(
    state: EnquiryState,
    private val enquiryRepository: EnquiryRepository2,
    profileRepository: ProfileRepository,
    private val downloadService: a_2<DownloadService>,
    private val permissionUtils: a_2<PermissionChecker>,
    private val networkUtils: a_2<NetworkChecker>,
) : i_2<EnquiryState>(state) {

    init {
        val enquiry = enquiryRepository.markAsRead(state.id)
                .h(enquiryRepository.loadOne(state.id))
        enquiry.t { copy(enquiry = it) }
        profileRepository.observeProfile().t { copy(profile = it) }
        // Resumes a download that was pending in the restored state, so it runs again with the
        // permission and network checks.
        state.attachment?.let { downloadAttachment(it) }
    }

    fun downloadAttachment(attachment: AttachmentItem) {
        h { copy(attachment = attachment) }
        // Compares to false explicitly, so any other result skips the permission request and goes
        // on to the network check.
        if (permissionUtils.get().checkWriteExternalStorage() == false) {
            // request permission
            h { copy(permissionRequest = o_2()) }
            // The reset to o_2 comes first so a repeated request still emits a new value instead
            // of equalling the last one.
            h { copy(permissionRequest = x0_2(Unit)) }
            return
        }
        if (networkUtils.get().isConnected().not()) {
            // Same reset-then-set pattern, so every offline attempt surfaces as a fresh failure.
            h { copy(downloadAttachment = o_2()) }
            h { copy(downloadAttachment = m_2(AppRuntimeException())) }
            return
        }
        val downloadPath = g_2.j { attachment.downloadPath }
        val download = downloadPath.h { downloadService.get().download(attachment.filename, it, attachment.mimeType, null) }
            .o { h { copy(attachment = null) } }
        download.r { copy(downloadAttachment = it) }
    }

    fun observeDownloadState() {
        j { state ->
            val attachment = state.attachment ?: return@j
            // Only an explicit true retries; false or any other result reports the failure through
            // downloadAttachment.
            if (permissionUtils.get().checkWriteExternalStorage() == true) {
                downloadAttachment(attachment)
            } else {
                h { copy(downloadAttachment = m_2(WrappedRuntimeException())) }
            }
        }
    }

    fun loadEnquiryDetails() {
        j { state ->
            enquiryRepository.closeEnquiry(state.id).r { copy(closeEnquiryRequest = it) }
        }
    }

    companion object :
            k0<EnquiryViewModel, EnquiryState> by d_2<EnquiryViewModel, EnquiryState>(EnquiryViewModel::class.java)
}
