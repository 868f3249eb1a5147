/*
 * Builds the item list for a contract detail screen and forwards taps to a ClickListener.
 * submitContract turns property groups into headline and property rows. It adds action buttons
 * under one group of one contract type, and tax exemption and non-assessment sections for another
 * type when savings exist. It then stores the contract for bindHeader and hands the list to
 * setProperties.
 */
package de.miritra.brarator.contract.detail

import android.content.Context
import android.view.View
import com.brarator.wohnbauprenzlaufriedrich.R
import app.binding.ItemContractHeaderBinding
import app.binding.ItemDetailButtonBinding
import app.binding.ItemDetailHeadlineBinding
import util.AddressSummary
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractActions
import de.miritra.brarator.contract.ContractPropertyGroup
import detail.DetailListAdapter
import de.miritra.brarator.overview.ContractAction
import de.miritra.brarator.savings.Savings

/**
 * With showHeader false, the base class receives null instead of a header inflater.
 */
class ContractDetailAdapter(

    private val context: Context,

    private val showHeader: Boolean,

    private val clickListener: ClickListener

) : DetailListAdapter<ItemContractHeaderBinding>(if (showHeader) ItemContractHeaderBinding::inflate else null) {

    interface ClickListener {

        fun onHeadlineClicked()

        fun onAccountActivitiesClicked()

        fun onPayoutRequested()

        fun onChangeSavingsDepositClicked()

        fun onAccountStatementRequested()

    }

    companion object AdapterCompanion

    /**
     * This is the last contract passed to submitContract. bindHeader dereferences it with !!, so
     * it must be set before a header binds.
     */
    private var contract: Contract? = null

    override fun onButtonAction(position: Int, binding: ItemDetailButtonBinding) {
        // position is looked up in ContractAction.values(), matching the ordinals given to the
        // ButtonItems in submitContract.
        when (ContractAction.values()[position]) {
            ContractAction.ACCOUNT_ACTIVITIES -> clickListener.onAccountActivitiesClicked()
            ContractAction.CHANGE_SAVINGS_DEPOSIT -> clickListener.onChangeSavingsDepositClicked()
            ContractAction.REQUEST_ACCOUNT_STATEMENT -> clickListener.onAccountStatementRequested()
            ContractAction.PAYOUT_REQUEST -> clickListener.onPayoutRequested()
        }
    }

    override fun onHeadlineEdit(headline: HeadlineItem, binding: ItemDetailHeadlineBinding) {
        // A tap on any headline's edit action reports a click to the listener.
        clickListener.onHeadlineClicked()
    }

    override fun bindHeader(binding: ItemContractHeaderBinding) {
        // Both address lines share one visibility: they are shown with text when the summary has
        // an address, and otherwise gone.
        val contractAddress = AddressSummary(contract!!)
        val visibility = if (contractAddress.hasAddress()) {
            binding.contractAddress1.text = contractAddress.line1()
            binding.contractAddress2.text = contractAddress.line2(binding.root.context)
            View.VISIBLE
        } else
            View.GONE

        binding.contractAddress1.visibility = visibility
        binding.contractAddress2.visibility = visibility
    }

    fun submitContract(contract: Contract, savings: Savings?, actions: ContractActions?, showEdit: Boolean) {
        val properties = mutableListOf<Item>()

        contract.properties?.forEach { group ->
            val groupId = group.id
            // The edit action is offered only when showEdit is set and the group id is in
            // ContractPropertyGroup.defaultIds.
            properties += HeadlineItem(group.label, showEdit && groupId in ContractPropertyGroup.defaultIds)
            group.properties.forEach { property ->
                properties += PropertyItem(property.label, property.value, property.displayClass)
            }

            // Action rows go right after one specific group of one contract type, both matched by
            // fixed id strings. The Actions headline appears only if at least one action is
            // enabled.
            if (contract.contractTypeId.toString() == "72be1c67-5992-4ac5-9db4-f3eb846bc46d" && groupId == "f999147e-45c6-4cec-8a3c-f2d781051e3b") {
                actions?.let {
                    if (it.accountStatement || it.changeSavingsDeposit || it.payoutRequest || it.accountActivities) {
                        properties += HeadlineItem(R.string.actions)
                    }

                    // Buttons follow a fixed order: statement, savings rate change, payout, then
                    // account activities. Each one passes its ContractAction ordinal as its id.
                    if (it.accountStatement) {
                        properties += ButtonItem(R.string.title_request_bankstatement, ContractAction.REQUEST_ACCOUNT_STATEMENT.ordinal)
                    }

                    if (it.changeSavingsDeposit) {
                        properties += ButtonItem(R.string.title_change_saving_rate, ContractAction.CHANGE_SAVINGS_DEPOSIT.ordinal)
                    }

                    if (it.payoutRequest) {
                        properties += ButtonItem(R.string.title_payment_termination, ContractAction.PAYOUT_REQUEST.ordinal)
                    }

                    if (it.accountActivities) {
                        properties += ButtonItem(R.string.title_account_activities, ContractAction.ACCOUNT_ACTIVITIES.ordinal)
                    }
                }
            }
        }

        // For example, with an exemption amount and no non-assessment number, this adds the
        // exemption headline and four rows, then the non-assessment headline and a not-available
        // message.
        if (contract.contractTypeId.toString() == "f6cbb2ff-325e-4377-888e-afd4394328ee" && savings != null) {
            if (savings.taxExemptionOrderAmount != null || savings.nonAssessmentOrdinalNumber != null) {
                // exemptionOrderSingle false marks the headline with *) and adds the partner hint
                // after the rows; null or true adds neither.
                properties += if (savings.exemptionOrderSingle == false) {
                    HeadlineItem("${context.getString(R.string.current_exemption_request)} *)")
                } else {
                    HeadlineItem(R.string.current_exemption_request)
                }
                if (savings.taxExemptionOrderAmount != null) {
                    properties += PropertyItem(R.string.valid_from, savings.taxExemptionOrderBegin)
                    properties += PropertyItem(R.string.valid_until, savings.taxExemptionOrderEnd)
                    properties += PropertyItem(R.string.total_amount, savings.taxExemptionOrderAmount)
                    properties += PropertyItem(R.string.remaining_amount, savings.taxExemptionOrderResidualAmount)

                    if (savings.exemptionOrderSingle == false) {
                        properties += Message(R.string.exemption_marriage_partner_hint)
                    }
                } else {
                    properties += Message(R.string.tax_exemption_order_not_available)
                }

                properties += HeadlineItem(R.string.non_assessment_statement)
                if (savings.nonAssessmentOrdinalNumber != null) {
                    properties += PropertyItem(R.string.no_assessment_ordinal_number, savings.nonAssessmentOrdinalNumber)
                    properties += PropertyItem(R.string.valid_from, savings.nonAssessmentBegin)
                    // A missing end date shows the not-limited text in place of an empty value.
                    properties += if (savings.nonAssessmentEnd == null) {
                        PropertyItem(R.string.valid_until, context.getString(R.string.tax_exemption_order_end_not_limited))
                    } else {
                        PropertyItem(R.string.valid_until, savings.nonAssessmentEnd)
                    }
                } else {
                    properties += Message(R.string.non_assessment_statement_not_available)
                }
            }
        }

        // update goes to setProperties and is true only when a header is shown and the new
        // contract is not equal to the stored one.
        val update = showHeader && contract != this.contract
        this.contract = contract

        setProperties(properties, update)
    }

}
