/*
 * Shows the contracts or contract types a user can pick for a given target and routes the user
 * onward once one is chosen. Taps go through the adapter listener into ContractListViewModel.
 * invalidate redraws the title, header and list from state, while onAsync subscriptions on next,
 * close and website navigate or finish the activity. For the damage-report target a confirmation
 * dialog appears instead. Its contract id is kept in pendingContractId so that onPause,
 * onSaveInstanceState and onCreate can restore the dialog after recreation.
 */
package de.miritra.brarator.contract.select

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.openContacts
import app.base.openContractDetail
import app.base.openContractSelect
import app.base.openCustomTab
import app.base.openEnquiryCategories
import app.base.openSelfService
import app.binding.SelectBinding
import app.home.HomeTabProvider
import app.home.HomeTab
import app.util.value
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import contract.select.ContractSelectState
import contract.select.ContractSelectTarget
import contract.select.ContractSelectTarget.CONTACTS
import contract.select.ContractSelectTarget.CONTRACT
import contract.select.ContractSelectTarget.DAMAGE_REPORT
import contract.select.ContractSelectTarget.ENQUIRY
import contract.select.ContractSelectTarget.SELF_SERVICE
import contract.select.ContractListViewModel
import contract.select.ContractSelectParams
import de.miritra.brarator.contract.ContractType
import de.miritra.brarator.main.MainActivity
import java.util.UUID
import app.ui.BaseListFragment

class ContractSelectFragment :
    BaseListFragment<SelectBinding, ContractListAdapter>(SelectBinding::selectList, SelectBinding::inflate),
    MavericksView,
    HomeTabProvider,
    ContractListAdapter.ContractListListener {

    /**
     * Contract id of the exit dialog that is open or must be reopened. It is set in
     * showExitConfirmation, cleared by onPause when no dialog is showing, and written to the saved
     * state.
     */
    private var pendingContractId: UUID? = null
    /**
     * Held so that onPause can check and cancel the dialog; it is null again once onPause has
     * cancelled it.
     */
    private var confirmationDialog: AlertDialog? = null
    private val viewModel: ContractListViewModel by fragmentViewModel()

    override fun homeTab() = HomeTab.CONTACT

    companion object {
        /**
         * Packs the parameters as Mavericks arguments so that the view model from
         * fragmentViewModel can build its state from them. Example: newInstance(CONTACTS) gives no
         * type filter, no representation flag and backwards false.
         */
        fun newInstance(
            target: ContractSelectTarget,
            contractTypeId: UUID? = null,
            representation: Boolean? = null,
            backwards: Boolean = false,
        ): ContractSelectFragment {
            return ContractSelectFragment().apply {
                arguments = ContractSelectParams(
                    target = target,
                    contractTypeId = contractTypeId,
                    representation = representation,
                    backwards = backwards,
                ).asMavericksArgs()
            }
        }
    }

    /**
     * Hides the list and shows a text chosen first by the type filter, then by the target. Each
     * known type id picks its own string. With no filter, SELF_SERVICE tells apart no forms at all
     * (formCount 0) from none for this contract, and CONTACTS has its own text. An unknown type
     * id, or any other target, leaves the text unchanged but still makes it visible.
     */
    private fun showEmptyMessage(target: ContractSelectTarget, contractTypeId: UUID?, formCount: Int) {
        binding.noContent.isVisible = true
        // Contract type ids that have their own empty message
        when (contractTypeId?.toString()) {
            "365bd9f5-526b-4b7e-b9c8-3be532d932d5" -> binding.noContent.setText(R.string.header_no_leases)
            "72be1c67-5992-4ac5-9db4-f3eb846bc46d" -> binding.noContent.setText(R.string.header_no_savings_contracts)
            "f6cbb2ff-325e-4377-888e-afd4394328ee" -> binding.noContent.setText(R.string.header_no_membership_contracts)
            null -> when (target) {
                SELF_SERVICE -> binding.noContent.setText(if (formCount == 0) {
                    R.string.no_forms_exist
                } else {
                    R.string.no_forms_for_contract
                })

                CONTACTS -> binding.noContent.setText(R.string.no_contacts_for_contract)
                else -> Unit
            }
        }

        binding.selectList.isVisible = false
    }

    /**
     * The id is stored before the dialog is built so that the lifecycle callbacks can keep it. OK
     * asks the view model for the contract name, and Cancel finishes the activity.
     */
    private fun showExitConfirmation(contractId: UUID) {
        pendingContractId = contractId

        confirmationDialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.confirm_exit_app)
            .setPositiveButton(android.R.string.ok) { dialogInterface, _ -> onConfirmExit(contractId, dialogInterface) }
            .setNegativeButton(android.R.string.cancel) { dialogInterface, _ -> onCancelExit(dialogInterface) }
            .create()
        confirmationDialog?.show()
    }

    private fun onConfirmExit(contractId: UUID, dialogInterface: DialogInterface) {
        viewModel.loadContractName(contractId)
        dialogInterface.dismiss()
    }

    private fun onCancelExit(dialogInterface: DialogInterface) {
        requireActivity().finish()
        dialogInterface.cancel()
    }

    /**
     * A loaded contract type sets the title through its formatTitle. Without one, only CONTRACT
     * and SELF_SERVICE set a fixed title. The header is set for the five listed targets; for any
     * other, the early return leaves the header unchanged.
     */
    private fun updateTitleAndHeader(contractType: ContractType?, target: ContractSelectTarget, representation: Boolean?) {
        contractType?.let {
            requireActivity().setTitle(contractType.formatTitle(requireContext(), representation))
        } ?: let {
            when (target) {
                CONTRACT -> requireActivity().setTitle(R.string.title_contract_select)
                SELF_SERVICE -> requireActivity().setTitle(R.string.title_forms)
                else -> Unit
            }
        }

        binding.selectHeader.setText(
            when(target) {
                CONTRACT -> R.string.contract_select_header_contract
                SELF_SERVICE -> R.string.contract_select_header_forms
                ENQUIRY, DAMAGE_REPORT -> R.string.contract_select_header_enquiry
                CONTACTS -> R.string.contract_select_header_contacts
                else -> return
            }
        )
    }

    /**
     * The adapter is told whether no type filter is set, read once from the current state when the
     * adapter is created.
     */
    override fun createAdapter(): ContractListAdapter = withState(viewModel) {
        ContractListAdapter(it.contractTypeId == null, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A saved id means the dialog was showing when the fragment paused, so it is shown again.
        // API 33 and up use the typed getSerializable. Older levels cast the result and get null
        // if it is not a UUID.
        savedInstanceState?.let {
            val dialogId = if (Build.VERSION.SDK_INT >= 33) {
                savedInstanceState.getSerializable("app_confirmation_dialog", UUID::class.java)
            } else {
                @Suppress("DEPRECATION")
                savedInstanceState.getSerializable("app_confirmation_dialog") as? UUID
            }
            dialogId?.let { showExitConfirmation(it) }
        }

    }

    override fun onPause() {
        super.onPause()

        // Cancelling here keeps the dialog from leaking its window across recreation; the contract
        // id is kept only if the dialog was still showing, so a later save stores no stale id.
        if (confirmationDialog?.isShowing != true) pendingContractId = null
        confirmationDialog?.takeIf { it.isShowing }?.let {
            it.cancel()
            confirmationDialog = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The id is saved only if the dialog was showing when onPause cancelled it; otherwise
        // onPause has cleared the id and nothing is written.
        pendingContractId?.let {
            outState.putSerializable("app_confirmation_dialog", it)
        }
    }

    override fun onContractSelected(id: UUID) {
        viewModel.selectContract(id)
    }

    /**
     * Picking a type opens a new selection for the same target, now filtered by that type.
     */
    override fun onContractTypeSelected(typeId: UUID, representation: Boolean?) {
        withState(viewModel) {
            openContractSelect(it.target, typeId, representation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adds gaps between items, using the gap_small drawable when it resolves and the default
        // divider otherwise.
        DividerItemDecoration(
            requireContext(),
            layoutManager.orientation
        ).apply {
            ResourcesCompat.getDrawable(resources, R.drawable.gap_small, null)?.let {
                setDrawable(it)
            }
        }.apply {
            recyclerView.addItemDecoration(this)
        }

        // uniqueOnly fires each distinct next value once, so a state reused after recreation does
        // not navigate again. The pair gives the chosen contract id and whether to finish after
        // navigating.
        viewModel.onAsync(ContractSelectState::next, uniqueOnly()) { (id, returnTo) ->
            withState(viewModel) {
                when (it.target) {
                    CONTRACT -> openContractDetail(id, false, it.contractTypeId, it.representation, true)
                    SELF_SERVICE -> openSelfService(id)
                    ENQUIRY -> openEnquiryCategories(id)
                    // With returnTo set inside MainActivity, the contact opens there and the block
                    // returns before finish. Otherwise the contacts screen opens, and the activity
                    // finishes only when returnTo is set.
                    CONTACTS -> if (returnTo && activity is MainActivity) {
                        (activity as MainActivity).openContact(id)
                        return@withState
                    } else {
                        openContacts(id)
                    }
                    // Damage reports ask for confirmation first and never reach the finish step
                    // below.
                    DAMAGE_REPORT -> return@withState showExitConfirmation(id)
                    else -> Unit
                }

                if (returnTo) {
                    requireActivity().finish()
                }
            }
        }

        // A close result ends the activity without opening anything.
        viewModel.onAsync(ContractSelectState::close, uniqueOnly()) {
            requireActivity().finish()
        }

        // The website opens in a custom tab, and the selection activity closes behind it.
        viewModel.onAsync(ContractSelectState::website, uniqueOnly()) {
            openCustomTab(it)
            requireActivity().finish()
        }

    }

    /**
     * Mavericks calls this on state changes. Each block waits for its async values to succeed, so
     * loading and failed states draw nothing here.
     */
    override fun invalidate() = withState(viewModel) {
        if (it.contractType is Success) {
            // value may give null, which sends updateTitleAndHeader to the per-target title.
            updateTitleAndHeader(it.contractType.invoke().value, it.target, it.representation)
        }

        // The list waits for both groups and formCount, since an empty result needs the form count
        // to pick its message.
        if (it.contractGroups is Success && it.formCount is Success) {
            val contractGroups = it.contractGroups.invoke()

            // A non-empty result shows the list and hides the empty text, undoing an earlier
            // showEmptyMessage.
            if (contractGroups.isNotEmpty()) {
                adapter.submitContractGroups(contractGroups)
                binding.noContent.isVisible = false
                binding.selectList.isVisible = true
            } else {
                // formCount is narrowed with toInt; showEmptyMessage only checks whether it is
                // zero.
                showEmptyMessage(it.target, it.contractTypeId, it.formCount.invoke().toInt())
            }
        }

    }

}
