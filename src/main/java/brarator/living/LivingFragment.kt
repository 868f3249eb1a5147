/*
 * Shows the living documents list, driven by a Mavericks view model. invalidate() pushes
 * documents, the floating-action config and the refresh loading flag from state into the adapter,
 * the fab and the menu. onViewCreated subscribes to one-off async outcomes for refresh errors,
 * download progress and the storage-permission request. Adapter and fab callbacks forward user
 * actions to navigation helpers or to the view model. The lateinit fab is assigned in
 * onViewCreated and read by invalidate.
 */
package brarator.living

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import app.ui.BaseListFragment
import app.base.startActivityFromFragment
import app.binding.LivingListBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import contract.select.ContractSelectTarget
import de.miritra.brarator.document.search.DocumentSearchActivity
import app.errors.ClientDeactivatedException
import app.errors.InvalidLoginException
import app.base.openWebComponentWithParameters
import app.base.openChatbot
import app.base.openContractSelect
import app.base.openDocumentCategory
import app.base.requestStoragePermission
import app.base.showDownloadState
import app.base.showError
import app.base.showStringResSnackbar
import floatingactions.FabController
import app.home.HomeTabProvider
import app.home.HomeTab
import java.util.UUID
import app.attachment.WebComponent

/**
 * The living screen which displays the documents.
 */
class LivingFragment : BaseListFragment<LivingListBinding, LivingListAdapter>(
    LivingListBinding::livingList,
    LivingListBinding::inflate
),
    MavericksView, LivingListAdapter.Listener, HomeTabProvider, MenuProvider, FabController.FabListener {

    /**
     * Fragment-scoped view model; every change to its state triggers invalidate, and document
     * loads, syncs and permission retries all go through it.
     */
    private val viewModel: DocumentDownloadViewModel by fragmentViewModel()

    /**
     * Last loading flag applied, read by onPrepareMenu; only setLoadingState changes it.
     */
    private var loading = false

    /**
     * Registered at construction, as the Activity Result API requires before the fragment starts;
     * the pending download is retried once the user has answered.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewModel.onStoragePermissionUpdate()
        }

    private lateinit var fab: FabController

    override fun createAdapter() = LivingListAdapter(this, getString(R.string.default_document_category))

    override fun invalidate() = withState(viewModel) { state ->
        if (state.documents is Success && state.contractCount is Success) {
            adapter.submitDocuments(state.documents.invoke(), state.contractCount.invoke())
        }
        if (state.fabConfig is Success) {
            fab.bind(state.fabConfig.invoke())
        }

        // Called on every state emission; setLoadingState filters out repeats.
        setLoadingState(state.refreshDocuments is Loading)
    }

    override fun onSearchClickListener() {
        startActivityFromFragment(activityClass = DocumentSearchActivity::class)
    }

    override fun onEnquiry() {
        openContractSelect(ContractSelectTarget.ENQUIRY)
    }

    override fun onDamageReport() {
        openContractSelect(ContractSelectTarget.DAMAGE_REPORT)
    }

    override fun onAddClickListener() {
        openContractSelect(ContractSelectTarget.CONTRACT)
    }

    override fun onAppointmentManagement() {
        openWebComponentWithParameters(WebComponent.APPOINTMENT_MANAGEMENT)
    }

    override fun onRefreshClickListener() {
        openContractSelect(ContractSelectTarget.SELF_SERVICE)
    }

    override fun onChatbotOpen(title: String) {
        openChatbot(title)
    }

    override fun onDocumentOpen(document: UUID) {
        // Progress and the result of this load come back through the downloadDocument subscription
        // set up in onViewCreated.
        viewModel.loadDocument(document)
    }

    override fun onCategoryFilter(category: String?) {
        openDocumentCategory(category)
    }

    override fun homeTab() = HomeTab.LIVING

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_living, menu)
    }

    override fun onPrepareMenu(menu: Menu) {
        val refreshItem = menu.findItem(R.id.action_refresh)
        // While loading, the refresh item drops the collapse-action-view flag and keeps only "if
        // room"; otherwise both flags are combined.
        if (loading) {
            refreshItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        } else {
            refreshItem?.setShowAsAction(MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW or MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.action_refresh -> {
                // Returning true marks the item as handled; progress shows up through
                // refreshDocuments in invalidate, and failures through the onAsync handler below.
                viewModel.syncDocuments()
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fab = FabController(view, this)

        // uniqueOnly delivers each distinct async value once, so a recreated view does not replay
        // an old error snackbar.
        viewModel.onAsync(LivingState::refreshDocuments, uniqueOnly(), onFail = {
            when (it) {
                is ClientDeactivatedException -> showStringResSnackbar(R.string.error_client_deactivated)
                // Order matters: deactivated clients get their own snackbar, any other non-login
                // failure shows the generic error, and only InvalidLoginException reaches the last branch.
                !is InvalidLoginException -> showError(it)
                else -> showStringResSnackbar(R.string.error_invalid_login)
            }
        })

        viewModel.onEach(LivingState::downloadDocument, uniqueOnly()) {
            showDownloadState(it, R.string.document_is_downloading)
        }

        // A successful storagePermission state starts the system permission request, whose answer
        // comes back through permissionLauncher.
        viewModel.onAsync(LivingState::storagePermission, uniqueOnly(), onSuccess = {
            requestStoragePermission(permissionLauncher)
        })

        // Tied to viewLifecycleOwner, so the provider is removed together with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    private fun setLoadingState(loading: Boolean) {
        // Skipping unchanged values keeps invalidate from rebuilding the menu on every state
        // emission.
        if (this.loading == loading) {
            return
        }
        this.loading = loading
        // The refresh action is shown differently while loading
        requireActivity().invalidateMenu()
    }

    companion object {
        fun newInstance(hasPolled: Int): LivingFragment {
            return LivingFragment().apply {
                // The value is stored under "mavericks:arg", the key Mavericks reads to pass
                // fragment arguments to the view model's initial state.
                arguments = bundleOf("mavericks:arg" to hasPolled)
            }
        }
    }
}
