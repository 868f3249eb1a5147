package app.start

import de.miritra.brarator.information.InformationListItem
import de.miritra.brarator.profile.Profile
import document.DocumentListItem
import document.DocumentState
import floatingactions.FabConfig
import java.util.UUID
import app.enquiry.EnquiryListItem
import l1.State
import l1.StateDefaults
import pb.Pair
import pb.Unit

/**
 * Screen state for the start page, with one State slot per list, counter, feature flag and pending
 * action. Every slot defaults to StateDefaults.initial, so an instance built with no arguments is
 * the not-yet-loaded state. documentToDownload stays null until a document is picked, and is kept
 * apart from downloadDocument and storagePermission, which DocumentState also requires.
 */
data class StartState(
    val news: State<List<InformationListItem>> = StateDefaults.initial,
    val events: State<List<InformationListItem>> = StateDefaults.initial,
    val documents: State<List<DocumentListItem>> = StateDefaults.initial,
    val enquiries: State<List<EnquiryListItem>> = StateDefaults.initial,
    val profile: State<Profile> = StateDefaults.initial,

    val newsCount: State<Int> = StateDefaults.initial,
    val eventCount: State<Int> = StateDefaults.initial,
    val documentCount: State<Int> = StateDefaults.initial,
    val enquiryCount: State<Int> = StateDefaults.initial,

    val enquiryDetailsEnabled: State<Boolean> = StateDefaults.initial,
    val showEnquirySubjectEnabled: State<Boolean> = StateDefaults.initial,
    val welcomeEnabled: State<Boolean> = StateDefaults.initial,
    val fabConfig: State<FabConfig> = StateDefaults.initial,

    override val downloadDocument: State<Unit> = StateDefaults.initial,
    val enquiryDetails: State<Pair<UUID, List<String>>> = StateDefaults.initial,
    override val storagePermission: State<Unit> = StateDefaults.initial,

    override val documentToDownload: UUID? = null
) : DocumentState
