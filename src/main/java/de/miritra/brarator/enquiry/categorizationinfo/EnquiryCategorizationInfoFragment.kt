/*
 * Shows the info notice for a chosen enquiry categorization and decides where the flow goes next.
 * The view model state comes from the arguments set in newInstance. invalidate renders that state,
 * and the OK button routes through onNextClick.
 */
package de.miritra.brarator.enquiry.categorizationinfo

import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.base.TintedDrawableTarget
import app.base.openEnquiryCreate
import app.base.openEnquiryKinds
import app.base.openEnquiryReasons
import app.base.openEnquiryTypes
import app.base.tintDrawable
import app.ui.BaseBindingFragment
import util.ImageUrls
import app.util.value
import com.brarator.wohnbauprenzlaufriedrich.R
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import app.binding.EnquiryCategorizationInfoBinding
import categorization.EnquiryCategorizationInfoParams
import categorization.EnquiryCategorizationViewModel
import java.util.UUID
import java.util.regex.Pattern

class EnquiryCategorizationInfoFragment : BaseBindingFragment<EnquiryCategorizationInfoBinding>(EnquiryCategorizationInfoBinding::inflate), MavericksView {

  private val viewModel: EnquiryCategorizationViewModel by fragmentViewModel()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The tinted notice icon is set once here because it does not depend on state.
    binding.enquiryCategorizationInfoIcon.setImageDrawable(
        ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_notice
        ).tintDrawable(
            context = requireContext(),
            tintRes = R.color.colorAlert
        )
    )

    binding.actionOk.setOnClickListener{
      onNextClick()
    }
  }

  /**
   * Goes to creation when the state is complete or a reason is chosen. Otherwise it opens the
   * first missing level: type and kind set opens reasons, type alone opens kinds. A kind without a
   * type still opens types.
   */
  private fun onNextClick() = withState(viewModel) { state ->
    if (state.complete || state.reasonId != null) {
      openEnquiryCreate(state.contractId, state.categoryId, state.typeId, state.kindId, state.reasonId)
    } else {
      if (state.typeId != null) {
        if (state.kindId != null) {
          openEnquiryReasons(state.contractId, state.categoryId, state.typeId, state.kindId)
        } else {
          openEnquiryKinds(state.contractId, state.categoryId, state.typeId)
        }
      } else {
        openEnquiryTypes(state.contractId, state.categoryId)
      }
    }
  }

  override fun invalidate() {
    withState(viewModel) { state ->
      if (state.category is Success && state.type is Success && state.kind is Success && state.reason is Success) {
        val category = state.category()

        Glide.with(requireContext())
            .load(ImageUrls.iconUrl(requireContext(), category.icon))
            .into(TintedDrawableTarget(binding.ralriRaIcon, R.color.colorSecondary))

        binding.ralriRa.text = category.label
        binding.enquiryType.setTextOrHide(state.type()?.value?.label)
        binding.enquiryKind.setTextOrHide(state.kind()?.value?.label)
        binding.enquiryReason.setTextOrHide(state.reason()?.value?.label)
      }

      // While resolvedComplete is null, the container keeps its layout visibility. Once it is
      // resolved, true hides the OK button and false shows it.
      if (state.resolvedComplete != null) {
        binding.container.visibility = View.VISIBLE
        binding.enquiryCategorizationInfo.text = state.displayName

        // Make phone numbers in the info text clickable
        val pattern = Pattern.compile("(\\+\\d+[\\- ./]*)?(\\(\\d+\\)[\\- ./]*)?(\\d[\\d\\- ./]+\\d)")
        // The pattern allows an optional + prefix and an optional parenthesized group, then a
        // digit run with separators. For example, "+49 (30) 123-456" matches as a whole. The
        // platform phone filters then decide which matches link and build the tel: URI.
        Linkify.addLinks(binding.enquiryCategorizationInfo, pattern, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter)

        binding.actionOk.visibility = if (state.resolvedComplete == true) View.GONE else View.VISIBLE
      }
    }
  }

  /* Helpers */

  private fun TextView.setTextOrHide(text: String?) {
    // A null text hides the view but keeps its previous text.
    if (text != null) {
      setText(text)
      visibility = View.VISIBLE
    } else {
      visibility = View.GONE
    }
  }

  companion object {
    fun newInstance(contractId: UUID, categoryId: UUID, typeId: UUID?, kindId: UUID?, reasonId: UUID?, complete: Boolean) = EnquiryCategorizationInfoFragment()
        .apply {
          // The params are stored as Mavericks arguments, which fragmentViewModel reads when it
          // creates the view model.
          arguments = EnquiryCategorizationInfoParams(contractId, categoryId, typeId, kindId, reasonId, complete).asMavericksArgs()
        }
  }
}
