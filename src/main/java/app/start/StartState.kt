package app.start

import de.miritra.brarator.information.InformationListItem
import de.miritra.brarator.profile.Profile
import document.DocumentListItem
import document.DocumentState
import floatingactions.FabConfig
import java.util.UUID
import app.enquiry.EnquiryListItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Uninitialized

/**
 * Screen state for the start page, with one Async slot per list, counter, feature flag and pending
 * action. Every slot defaults to Uninitialized, so an instance built with no arguments is
 * the not-yet-loaded state. documentToDownload stays null until a document is picked, and is kept
 * apart from downloadDocument and storagePermission, which DocumentState also requires.
 */
data class StartState(
    val news: Async<List<InformationListItem>> = Uninitialized,
    val events: Async<List<InformationListItem>> = Uninitialized,
    val documents: Async<List<DocumentListItem>> = Uninitialized,
    val enquiries: Async<List<EnquiryListItem>> = Uninitialized,
    val profile: Async<Profile> = Uninitialized,

    val newsCount: Async<Int> = Uninitialized,
    val eventCount: Async<Int> = Uninitialized,
    val documentCount: Async<Int> = Uninitialized,
    val enquiryCount: Async<Int> = Uninitialized,

    val enquiryDetailsEnabled: Async<Boolean> = Uninitialized,
    val showEnquirySubjectEnabled: Async<Boolean> = Uninitialized,
    val welcomeEnabled: Async<Boolean> = Uninitialized,
    val fabConfig: Async<FabConfig> = Uninitialized,

    override val downloadDocument: Async<Unit> = Uninitialized,
    val enquiryDetails: Async<Pair<UUID, List<String>?>> = Uninitialized,
    override val storagePermission: Async<Unit> = Uninitialized,

    override val documentToDownload: UUID? = null
) : DocumentState
