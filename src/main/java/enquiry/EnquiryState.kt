package enquiry

import app.enquiry.AttachmentItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.enquiry.EnquiryDetails
import de.miritra.brarator.profile.Profile
import java.util.UUID

/**
 * State of the enquiry detail screen, keyed by the enquiry id; the attachment waiting for its
 * download survives a restore.
 */
data class EnquiryState(
    val id: UUID,
    val enquiry: Async<EnquiryDetails> = Uninitialized,
    val profile: Async<Profile> = Uninitialized,
    @PersistState
    val attachment: AttachmentItem? = null,
    val storagePermission: Async<Unit> = Uninitialized,
    val downloadAttachment: Async<Unit> = Uninitialized,
    val send: Async<Unit> = Uninitialized,
) : MavericksState {
    /**
     * Mavericks builds the initial state from the screen argument through this one-argument
     * constructor, leaving every other field at its default.
     */
    constructor(id: UUID) : this(id, Uninitialized)
}
