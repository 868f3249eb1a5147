/*
 * Runs the start screen list: it fills the adapter from the view model's state and turns list taps
 * into navigation or view model calls. invalidate rebinds the floating action button only when its
 * config changes, and it hands the content to the adapter in one call. Document downloads, enquiry
 * details and storage permission requests arrive as state changes that are handled in
 * subscriptions set up in onViewCreated. Each permission answer goes back to the view model, which
 * completes the request that a storagePermission change started.
 */
package app.start

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.attachment.WebComponent
import app.base.openChatbot
import app.base.openContractSelect
import app.base.openEnquiryDetail
import app.base.openEventDetail
import app.base.openInformation
import app.base.openMainWithNavigation
import app.base.openNewsDetail
import app.base.openWebComponent
import app.base.openWebComponentWithParameters
import app.base.requestStoragePermission
import app.base.showDownloadState
import app.binding.StartBinding
import app.home.HomeTabProvider
import app.home.HomeTab
import app.ui.BaseListFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import contract.select.ContractSelectTarget
import de.miritra.brarator.event.detail.EventDetailActivity
import de.miritra.brarator.information.InformationListItem.InformationType
import floatingactions.FabConfig
import floatingactions.FabController
import java.util.UUID

class StartFragment : BaseListFragment<StartBinding, StartListAdapter>(StartBinding::startList, StartBinding::inflate),
    MavericksView, HomeTabProvider, StartListAdapter.Listener, FabController.FabListener {

    private val viewModel by fragmentViewModel(StartViewModel::class)

    /**
     * This is registered in a property initializer so the launcher exists before the fragment
     * starts, because registerForActivityResult must be called before then.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ::onPermissionResult)

    private lateinit var fab: FabController
    /**
     * This holds the config that was last bound, and null until the first bind. Repeated
     * invalidate calls with an equal config skip fab.bind, so the button is not rebound on every
     * state change.
     */
    private var lastFabState: FabConfig? = null

    override fun homeTab() = HomeTab.START

    /**
     * Mavericks calls this on each state change, so both blocks run many times and each must stay
     * cheap and repeatable.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.fabConfig is Success) {
            val config = state.fabConfig()
            if (lastFabState != config) {
                fab.bind(config)
                lastFabState = config
            }
        }
        // the content is only submitted once every part of it has loaded
        if (state.news is Success &&
            state.events is Success &&
            state.documents is Success &&
            state.enquiries is Success &&
            state.profile is Success &&
            state.newsCount is Success &&
            state.eventCount is Success &&
            state.documentCount is Success &&
            state.enquiryCount is Success &&
            state.enquiryDetailsEnabled is Success &&
            state.showEnquirySubjectEnabled is Success &&
            state.welcomeEnabled is Success
        ) {
            adapter.submitContent(
                state.news(),
                state.events(),
                state.documents(),
                state.enquiries(),
                state.profile(),
                state.newsCount(),
                state.eventCount(),
                state.documentCount(),
                state.enquiryCount(),
                state.enquiryDetailsEnabled(),
                state.showEnquirySubjectEnabled(),
                state.welcomeEnabled()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab = FabController(view, this)
        // uniqueOnly keeps a value that has already been handled from being delivered again, for
        // example after the view is recreated, so the download message is not shown twice.
        viewModel.onEach(StartState::downloadDocument, uniqueOnly()) {
            showDownloadState(it, R.string.document_is_downloading)
        }
        // The success value is a pair of id and attributes. Non-null attributes open the enquiry
        // in a web component with them, and null attributes fall back to the native detail screen
        // for that id.
        viewModel.onAsync(StartState::enquiryDetails, uniqueOnly()) { (id, attrs) ->
            if (attrs != null) {
                openWebComponent(WebComponent.ENQUIRY_DETAILS, attrs)
            } else {
                openEnquiryDetail(id)
            }
        }
        // The value itself is ignored; each new successful value triggers one permission request.
        viewModel.onAsync(StartState::storagePermission, uniqueOnly()) { _ ->
            requestStoragePermission(permissionLauncher)
        }
    }

    override fun createAdapter() = StartListAdapter(this)

    override fun onEnquiry() = openContractSelect(ContractSelectTarget.ENQUIRY)

    override fun onEnquiriesMoreClicked() = openMainWithNavigation(HomeTab.ENQUIRIES)

    override fun onDamageReport() = openContractSelect(ContractSelectTarget.DAMAGE_REPORT)

    override fun onAppointmentManagement() = openWebComponentWithParameters(WebComponent.APPOINTMENT_MANAGEMENT)

    override fun onChatbotOpen(title: String) {
        openChatbot(title)
    }

    override fun onInformationCategoryClicked(informationType: InformationType) {
        openInformation(informationType)
    }

    override fun onInformationItemClicked(type: InformationType, id: UUID) {
        // Any type other than NEWS is opened as an event, with START given as the parent screen.
        if (type == InformationType.NEWS) openNewsDetail(id) else openEventDetail(
            id, EventDetailActivity.Parent.START
        )
    }

    /**
     * Nothing opens here. loadDocument changes downloadDocument in the state, and the onEach
     * subscription in onViewCreated then shows the download progress.
     */
    override fun onDocumentItemClicked(documentId: UUID) {
        viewModel.loadDocument(documentId)
    }

    /**
     * The enquiryDetails subscription in onViewCreated decides the screen once loading succeeds.
     */
    override fun onEnquiryItemClicked(enquiryId: UUID) = viewModel.loadEnquiryDetails(enquiryId)

    override fun onDocumentsMoreClicked() {
        openMainWithNavigation(HomeTab.LIVING)
    }

    private fun onPermissionResult(granted: Boolean) {
        // runs whether or not the permission was granted
        viewModel.onStoragePermissionUpdate()
    }

}
