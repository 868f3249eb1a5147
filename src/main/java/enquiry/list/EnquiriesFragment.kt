/*
 * Shows the enquiries tab of the home screen as a Mavericks view whose state comes from
 * EnquiryListViewModel. `invalidate` draws either the list or an empty placeholder, and binds the
 * floating action buttons when their configuration has loaded. A tap on an item asks the view
 * model for details. The subscriptions set up in `onViewCreated` then open the result and confirm
 * sent enquiries with a snackbar. The toolbar menu adds an entry that starts the enquiry search.
 */
package enquiry.list

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import app.attachment.WebComponent
import app.base.openChatbot
import app.base.openContractSelect
import app.base.openEnquiryDetail
import app.base.openWebComponent
import app.base.openWebComponentWithParameters
import app.base.startActivityFromFragment
import app.binding.FragmentEnquiriesBinding
import app.ui.BaseListFragment
import app.home.HomeTabProvider
import app.home.HomeTab
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.snackbar.Snackbar
import contract.select.ContractSelectTarget
import de.miritra.brarator.enquiry.search.EnquirySearchActivity
import floatingactions.FabController
import java.util.UUID

class EnquiriesFragment :
    BaseListFragment<FragmentEnquiriesBinding, EnquiryListAdapter>(
        FragmentEnquiriesBinding::enquiriesList,
        FragmentEnquiriesBinding::inflate
    ), MavericksView, HomeTabProvider, FabController.FabListener,
    EnquiryListAdapter.OnEnquiryClickListener, MenuProvider {

    private val viewModel: EnquiryListViewModel by fragmentViewModel()

    /**
     * Assigned in `onViewCreated`; `invalidate` reads it once `fabConfig` succeeds, so rendering
     * relies on the view having been created first.
     */
    private lateinit var fab: FabController

    override fun homeTab(): HomeTab = HomeTab.ENQUIRIES

    override fun createAdapter(): EnquiryListAdapter {
        // The two strings label unsent and failed enquiries in the adapter, and this fragment
        // receives its item clicks.
        return EnquiryListAdapter(
            getString(R.string.enquiry_state_unsent),
            getString(R.string.enquiry_state_error),
            this
        )
    }

    override fun invalidate() {
        withState(viewModel) {
            // Nothing in the list area changes until all three loads have succeeded; while any is
            // loading or failed, the previous views stay as they were.
            if (it.enquiries is Success && it.detailsEnabled is Success && it.subjectEnabled is Success) {
                val enquiries = it.enquiries()
                if (enquiries.isEmpty()) {
                    binding.noContent.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                } else {
                    binding.noContent.visibility = View.INVISIBLE
                    recyclerView.visibility = View.VISIBLE
                    // Both flags are passed with every submit, so a change in either one redraws
                    // the items.
                    adapter.submitEnquiries(
                        enquiries,
                        it.detailsEnabled(),
                        it.subjectEnabled()
                    )
                }
            }
            // The buttons are bound independently of the list, so they can appear before the
            // enquiries have loaded.
            if (it.fabConfig is Success) {
                fab.bind(it.fabConfig())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab = FabController(view, this, true)
        // A header list means the details are shown in a web component, otherwise natively
        viewModel.onAsync(EnquiriesState::details, uniqueOnly()) { (enquiryId, formURLHttpRequestHeaders) ->
            if (formURLHttpRequestHeaders != null) {
                openWebComponent(
                    WebComponent.ENQUIRY_DETAILS,
                    formURLHttpRequestHeaders
                )
            } else {
                // Without headers only the id is passed on, and the detail screen presumably loads
                // the rest itself.
                openEnquiryDetail(enquiryId)
            }
        }
        // `uniqueOnly()` reacts only to a new value, so the snackbar is not shown again when the
        // subscription is re-established.
        viewModel.onAsync(EnquiriesState::sentEnquiry, uniqueOnly()) {
            Snackbar.make(
                requireView(), getString(R.string.success_enquiry_sent),
                Snackbar.LENGTH_LONG
            ).show()
        }
        // Tying the provider to `viewLifecycleOwner` removes the menu entries when this fragment's
        // view is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.fragment_enquiries, menu)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
        when (menuItem.itemId) {
            R.id.open_search -> {
                startActivityFromFragment(EnquirySearchActivity::class)
                // Returning false for other items leaves them to the host or other menu providers.
                true
            }
            else -> false
        }

    /**
     * No screen opens here. The result comes back through `details` and the `onAsync` subscription
     * in `onViewCreated`.
     */
    override fun onEnquiryClick(enquiryId: UUID) =
        viewModel.loadDetails(enquiryId)

    override fun onDamageReport() = openContractSelect(
        ContractSelectTarget.DAMAGE_REPORT
    )

    override fun onAppointmentManagement() =
        openWebComponentWithParameters(WebComponent.APPOINTMENT_MANAGEMENT)

    override fun onChatbotOpen(title: String) = openChatbot(title)

    override fun onEnquiry() = openContractSelect(
        ContractSelectTarget.ENQUIRY
    )
}
