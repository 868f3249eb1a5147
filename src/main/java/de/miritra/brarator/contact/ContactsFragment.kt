/*
 * Shows the contacts for a contract as a home tab and turns taps on the list, the floating action
 * buttons and the contact bottom sheet into navigation or system actions. Data comes from
 * ContactsViewModel: invalidate reads its state, fills the adapter once both the contract address
 * and the contacts have loaded, and binds the fab configuration. The fab controller is a lateinit
 * field created in onViewCreated. It must exist before invalidate sees a loaded fabConfig, or the
 * lateinit access throws.
 */
package de.miritra.brarator.contact

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseListFragment
import app.contact.ContactListItem
import app.contact.ContactsViewModel
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.base.AppStrings
import app.base.dialPhoneNumber
import app.base.openChatbot
import app.base.openContractSelect
import app.base.openCustomTab
import app.base.openEnquiryCategories
import app.base.openWebComponentWithParameters
import app.base.sendEmail
import app.base.showAddressOnMap
import contract.select.ContractSelectTarget
import app.binding.DialogContactPictureBinding
import app.binding.FragmentContactsBinding
import floatingactions.FabController
import app.home.HomeTabProvider
import app.home.HomeTab
import com.bumptech.glide.Glide
import java.util.UUID
import app.attachment.WebComponent

/**
 * Receives callbacks from three places: the list adapter (ContactListener), the floating buttons
 * (FabListener) and the contact bottom sheet (ContactActionListener).
 */
class ContactsFragment :
    BaseListFragment<FragmentContactsBinding, ContactAdapter>(
        FragmentContactsBinding::contactList,
        FragmentContactsBinding::inflate
    ),
    MavericksView,
    HomeTabProvider,
    ContactAdapter.ContactListener,
    FabController.FabListener,
    ContactBottomSheetDialog.ContactActionListener {

    /**
     * Mavericks scopes this view model to the fragment and calls invalidate on each state change.
     */
    private val viewModel: ContactsViewModel by fragmentViewModel()

    private lateinit var fab: FabController

    override fun createAdapter(): ContactAdapter = ContactAdapter(this)

    override fun homeTab(): HomeTab = HomeTab.CONTACT

    /**
     * The list is left untouched while either request is loading or has failed. For example, an
     * empty address with zero contacts shows noContent, but an empty address with two contacts
     * shows the list.
     */
    override fun invalidate() = withState(viewModel) { state ->
        if (state.contractAddress is Success && state.contacts is Success) {
            val address = state.contractAddress.invoke()
            val contacts = state.contacts.invoke()

            // Toggle between the empty view and the contact list
            if (address.isEmpty && contacts.isEmpty()) {
                binding.noContent.visibility = View.VISIBLE
                // INVISIBLE rather than GONE, so the list keeps its layout space while hidden.
                recyclerView.visibility = View.INVISIBLE
            } else {
                binding.noContent.visibility = View.INVISIBLE
                recyclerView.visibility = View.VISIBLE
            }

            // Submitted even when both are empty, so the adapter drops items from an earlier
            // state.
            adapter.submitContacts(address, contacts)
        }

        if (state.fabConfig is Success) {
            val value = state.fabConfig.invoke()
            fab.bind(value)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fab = FabController(view, this)
    }


    /**
     * With a known contract the user goes straight to the enquiry categories. Otherwise they pick
     * a contract first, and the ENQUIRY target tells the selection where to continue.
     */
    override fun onEnquiry() = withState(viewModel) { state ->
        if (state.contractId != null) {
            openEnquiryCategories(state.contractId)
        } else {
            openContractSelect(ContractSelectTarget.ENQUIRY)
        }
    }

    override fun onAppointmentManagement() =
        openWebComponentWithParameters(WebComponent.APPOINTMENT_MANAGEMENT)

    override fun onChatbotOpen(title: String) {
        openChatbot(title)
    }

    override fun onContactClick(contact: ContactListItem) {
        // Nothing is shown if createDialog returns null. The fragment itself is passed as the
        // listener for the sheet's actions.
        ContactBottomSheetDialog.createDialog(
            view as ViewGroup,
            contact,
            this
        )?.show()
    }

    override fun onDamageReport() =
        openContractSelect(ContractSelectTarget.DAMAGE_REPORT)

    override fun onNavigateClick(address: AppStrings) {
        showAddressOnMap(address)
    }

    override fun onPhoneClick(phone: String) {
        dialPhoneNumber(phone)
    }

    /**
     * The bottom sheet's enquiry button reuses the same contract check as the fab action.
     */
    override fun onEnquiryClick() = onEnquiry()

    override fun onEmailClick(email: String) {
        sendEmail(email)
    }

    override fun onWebsiteClick(website: String) {
        openCustomTab(website)
    }

    /**
     * Opens the picture enlarged in a dialog.
     */
    override fun onPhotoClick(picture: String) {
        val bigImageDialogViewLayout = DialogContactPictureBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        val builder = AlertDialog.Builder(requireContext())
        builder.setView(bigImageDialogViewLayout.root)
        // The dialog is created before the listener is set, so the click handler below can dismiss
        // it. Glide loads the image asynchronously into the already inflated view.
        val dialog = builder.create()

        Glide.with(requireContext()).load(picture)
            .into(bigImageDialogViewLayout.contactPictureBig)

        // Tapping anywhere on the picture area closes the dialog.
        bigImageDialogViewLayout.pictureLayout.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }

    companion object ContactsFragmentFactory {
        /**
         * The contract id is stored as Mavericks arguments, which fragmentViewModel makes
         * available to the view model's initial state.
         */
        fun newInstance(contractId: UUID) = ContactsFragment().apply {
            arguments = contractId.asMavericksArgs()
        }
    }
}
