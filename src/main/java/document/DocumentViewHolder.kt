package document

import android.view.ViewGroup
import androidx.core.view.isVisible
import app.base.BindingViewHolder
import app.binding.LivingDocumentItemBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import java.text.DateFormat

/**
 * One document row: label, date, contract line, and the new/read mark.
 */
class DocumentViewHolder(
    parent: ViewGroup,
    private val dateFormatter: DateFormat,
) : BindingViewHolder<DocumentListItem, LivingDocumentItemBinding>(
    parent, LivingDocumentItemBinding::inflate
) {

    override fun bind(item: DocumentListItem) {
        binding.documentLabel.text = item.label
        binding.documentDate.text = dateFormatter.format(item.date)

        // Same rule as the enquiry rows: number and type as a title, a number alone, or no line.
        val contractNumber = item.contractNumber
        val contractType = item.contractType
        // The line is hidden when there is no number, even if a type is set, so a type never shows
        // alone.
        binding.documentDetails.isVisible = contractNumber != null
        // Every branch assigns text, null included, so a recycled row never keeps the previous
        // item's contract line.
        binding.documentDetails.text = when {
            contractNumber == null -> null
            contractType != null -> itemContext.getString(R.string.pattern_contract_title, contractNumber, contractType)
            else -> contractNumber
        }

        // Both branches set an image, so a recycled row never keeps the previous item's mark.
        binding.documentStatus.setImageResource(if (item.isNew) R.drawable.ic_unread else R.drawable.ic_read)
    }
}
