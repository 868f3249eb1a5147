/*
 * Shows the tax exemption order and non-assessment details from the savings held in view model
 * state, and starts either an exemption enquiry or a document download from one button. Rendering
 * happens in invalidate, which does nothing until savings is Success. Downloads run through state:
 * the view model reports download progress and a storage permission outcome. The fragment shows
 * the progress and, on a permission outcome, asks for the permission, whose answer leads back to
 * downloadIfPermitted.
 */
package app.taxinfo

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.base.openTaxExemptionRequest
import app.base.requestStoragePermission
import app.base.showDownloadState
import app.binding.TaxInformationBinding
import app.savings.order.TaxExemptionOrderType
import app.ui.BaseBindingFragment
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

class TaxInformationFragment : BaseBindingFragment<TaxInformationBinding>(TaxInformationBinding::inflate), MavericksView {

    private val viewModel: TaxExemptionViewModel by fragmentViewModel()

    /**
     * The granted flag is ignored, so downloadIfPermitted runs after each answer to the permission
     * request.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.downloadIfPermitted()
    }

    @SuppressLint("SetTextI18n")
    override fun invalidate() = withState(viewModel) { state ->
        if (state.savings is Success) {
            // Each section shows its content group when its key field is present and its
            // not-available text otherwise, so exactly one of each pair is visible.
            state.savings.invoke().run {
                if (taxExemptionOrderAmount != null) {
                    binding.exemptionOrderBeginValue.setText(taxExemptionOrderBegin)
                    // A null end date is shown as the not-limited text rather than left empty.
                    if (taxExemptionOrderEnd == null) {
                        binding.exemptionOrderEndValue.setText(R.string.tax_exemption_order_end_not_limited)
                    } else {
                        binding.exemptionOrderEndValue.setText(taxExemptionOrderEnd)
                    }
                    binding.exemptionOrderAmountValue.setText(taxExemptionOrderAmount)
                    binding.exemptionOrderResidualAmountValue.setText(taxExemptionOrderResidualAmount)
                    binding.exemptionOrderNotAvailable.isVisible = false
                    binding.exemptionOrderContent.isVisible = true
                } else {
                    binding.exemptionOrderContent.isVisible = false
                    binding.exemptionOrderNotAvailable.isVisible = true
                }

                if (nonAssessmentOrdinalNumber != null) {
                    binding.nonAssessmentOrdinalNumberValue.setText(nonAssessmentOrdinalNumber)
                    binding.nonAssessmentBeginValue.setText(nonAssessmentBegin)
                    if (nonAssessmentEnd == null) {
                        binding.nonAssessmentEndValue.setText(R.string.tax_exemption_order_end_not_limited)
                    } else {
                        binding.nonAssessmentEndValue.setText(nonAssessmentEnd)
                    }
                    binding.nonAssessmentNotAvailable.isVisible = false
                    binding.nonAssessmentContent.isVisible = true
                } else {
                    binding.nonAssessmentContent.isVisible = false
                    binding.nonAssessmentNotAvailable.isVisible = true
                }

                // Only an explicit false shows the couple note and appends an asterisk to the
                // title; true and null both hide the note.
                if (exemptionOrderSingle == false) {
                    binding.marriedCouple.isVisible = true
                    binding.exemptionOrderTitle.text = "${getString(R.string.current_exemption_request)} *)"
                } else {
                    binding.marriedCouple.isVisible = false
                    binding.exemptionOrderTitle.setText(R.string.current_exemption_request)
                }
                // Only UNAVAILABLE hides the request button; other types leave its visibility
                // unchanged.
                if (taxExemptionOrderType == TaxExemptionOrderType.UNAVAILABLE) {
                    binding.actionExemptionOrderRequest.isVisible = false
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.actionExemptionOrderRequest.setOnClickListener {
            withState(viewModel) { state ->
                val savings = state.savings() ?: return@withState
                // Enquiry types open the request screen with the single flag and DOCUMENT starts a
                // download; a null type or any other type does nothing.
                if (savings.taxExemptionOrderType?.enquiry == true) {
                    openTaxExemptionRequest(savings.exemptionOrderSingle)
                } else if (savings.taxExemptionOrderType == TaxExemptionOrderType.DOCUMENT) {
                    viewModel.downloadTaxExemption()
                }
            }
        }
        // uniqueOnly keeps an already delivered value from firing again, for example after the
        // view is recreated.
        viewModel.onEach(TaxInformationState::downloadDocument, uniqueOnly()) { downloadState ->
            showDownloadState(downloadState, R.string.document_is_downloading)
        }
        // The trailing lambda runs when storagePermission becomes Success and asks for the
        // permission through permissionLauncher.
        viewModel.onAsync(TaxInformationState::storagePermission, uniqueOnly()) {
            requestStoragePermission(permissionLauncher)
        }
    }
}
