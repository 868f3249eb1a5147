/*
 * Binds one EnquiryListItem into a row of the enquiry list. Two flags that are fixed for each
 * holder shape the row: showEnquirySubject decides whether the subject shows, and details decides
 * whether read state is drawn. Rows are recycled, so each optional field sets its visibility in
 * both branches, which keeps a previous item's values from remaining.
 */
package app.enquiry

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R
import app.binding.ItemEnquiriesEnquiryBinding
import java.text.DateFormat

class EnquiryViewHolder(
    parent: ViewGroup,
    private val details: Boolean,
    private val showEnquirySubject: Boolean,
    private val dateFormatter: DateFormat,
) : BindingViewHolder<EnquiryListItem, ItemEnquiriesEnquiryBinding>(
    parent, ItemEnquiriesEnquiryBinding::inflate
) {

    override fun bind(item: EnquiryListItem) {
        binding.enquiryDate.text = dateFormatter.format(item.date)

        // With a subject, the ralriRa category text shrinks to Small. Without one it becomes
        // Medium, primary-coloured and not all caps, and takes the title's place.
        if (showEnquirySubject && item.subject != null) {
            binding.enquirySubject.isVisible = true
            binding.enquirySubject.text = item.subject
            binding.ralriRa.setTextAppearance(R.style.TextAppearance_AppCompat_Small)
        } else {
            binding.enquirySubject.isVisible = false
            binding.ralriRa.setTextAppearance(R.style.TextAppearance_AppCompat_Medium)
            binding.ralriRa.setTextColor(itemContext.themeColor(android.R.attr.textColorPrimary))
            binding.ralriRa.isAllCaps = false
        }

        binding.ralriRa.text = item.category

        if (item.type != null) {
            binding.enquiryType.text = item.type
            binding.enquiryType.isVisible = true
        } else {
            binding.enquiryType.isVisible = false
        }

        if (item.kind != null) {
            binding.enquiryKind.text = item.kind
            binding.enquiryKind.isVisible = true
        } else {
            binding.enquiryKind.isVisible = false
        }

        val contractNumber = item.contractNumber
        val contractType = item.contractType

        // A number and a type use pattern_contract_title. A number alone shows as it is, for
        // example 12. No number hides the line, even if a type exists.
        if (contractNumber != null && contractType != null) {
            binding.enquiryContract.text = itemView.context.getString(R.string.pattern_contract_title, contractNumber, contractType)
            binding.enquiryContract.isVisible = true
        } else if (contractNumber == null) {
            binding.enquiryContract.isVisible = false
        } else {
            binding.enquiryContract.text = contractNumber
            binding.enquiryContract.isVisible = true
        }

        // details never changes for a holder, so the INVISIBLE icon, which keeps its layout space,
        // never needs resetting. Updated items get the active date colour and the unread icon.
        if (details) {
            binding.enquiryDate.setTextColor(
                ContextCompat.getColor(itemContext, if (item.updated) R.color.item_active else R.color.item_inactive)
            )
            binding.enquiryRead.setImageResource(if (item.updated) R.drawable.ic_unread else R.drawable.ic_read)
        } else {
            binding.enquiryRead.visibility = View.INVISIBLE
        }
    }

    companion object {
        /**
         * Resolves the theme attribute to a colour resource id, then to a colour for this context.
         */
        private fun Context.themeColor(themeAttributeId: Int): Int {
            val typedValue = TypedValue()
            theme.resolveAttribute(themeAttributeId, typedValue, true)
            return ContextCompat.getColor(this, typedValue.resourceId)
        }
    }
}
