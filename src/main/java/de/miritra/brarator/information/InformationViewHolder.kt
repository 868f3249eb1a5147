/*
 * Binds an item into the plain information row. The row gets a type icon tinted by whether the
 * item is new and a date shown only for events. It also shows the title and a shortened plain-text
 * body.
 */
package de.miritra.brarator.information

import android.text.format.DateFormat
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.BindingViewHolder
import app.base.fromHtml2
import app.base.tintDrawable
import com.brarator.wohnbauprenzlaufriedrich.R
import app.binding.InformationItemBinding
import de.miritra.brarator.information.InformationListItem.InformationType
import java.util.Locale

class InformationViewHolder(parent: ViewGroup) :
    BindingViewHolder<InformationListItem, InformationItemBinding>(
        parent,
        InformationItemBinding::inflate
    ) {

    override fun bind(item: InformationListItem) {
        // Both branches choose item_active, so the icon colour depends only on isNew: new items
        // use item_active and all others use item_inactive.
        val (drawableRes, iconColor) = if (item.type == InformationType.NEWS) {
            // A recycled row may still show an event's date.
            binding.informationDate.text = null
            R.drawable.ic_news to R.color.item_active
        } else {
            // Uses the device's short date format for the item's context. The "%s" format with
            // Locale.US passes the already formatted string through unchanged.
            DateFormat.getDateFormat(itemContext).format(item.date).let {
                binding.informationDate.text = String.format(Locale.US, "%s", it)
            }
            R.drawable.ic_event to R.color.item_active
        }
        // mutate is applied after tinting, so the tint lands on the drawable before it is copied.
        binding.informationIcon.setImageDrawable(
            ContextCompat.getDrawable(itemContext, drawableRes).tintDrawable(
                itemContext, if (item.isNew) iconColor else R.color.item_inactive
            )?.mutate()
        )

        binding.informationTitle.text = item.title
        // The HTML is rendered to plain text, and each "\n\n" pair becomes one newline. The result
        // is then cut to 400 characters, so a 1000-character body keeps indices 0 to 399. maxLines
        // below further limits the display to three lines.
        binding.informationText.text = item
            .text
            .fromHtml2()
            .toString()
            .replace("\n\n", "\n")
            .let {
                if (it.length > 400) {
                    it.substring(startIndex = 0, endIndex = 400)
                } else it
            }
        binding.informationText.maxLines = 3
    }

    companion object
}
