/*
 * Fills one information list row in the picture layout. It picks a news or event icon and tints it
 * by whether the entry is new. It shows the title and a shortened plain-text preview of the HTML
 * body. When the entry has a picture, Glide loads it into the image view.
 */
package de.miritra.brarator.information

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import app.base.BindingViewHolder
import app.base.fromHtml2
import app.base.tintDrawable
import app.binding.InformationWithPictureBinding
import com.brarator.wohnbauprenzlaufriedrich.R

class InformationItemViewHolder(parent: ViewGroup) : BindingViewHolder<InformationListItem, InformationWithPictureBinding>(parent, InformationItemInflater) {

    override fun bind(item: InformationListItem) {
        // Any type other than NEWS falls to the event icon.
        val icon = ContextCompat.getDrawable(itemContext, if (item.type == InformationListItem.InformationType.NEWS) R.drawable.ic_news else R.drawable.ic_event)
        val iconTint = if (item.isNew) R.color.item_active else R.color.item_inactive_with_picture
        binding.informationIcon.setImageDrawable(icon.tintDrawable(itemContext, iconTint)?.mutate())
        binding.informationTitle.text = item.title
        // The HTML body is turned into plain text, then each double line break is collapsed into
        // one, so paragraph gaps take less room in the preview.
        var text = item.text.fromHtml2().toString().replace("\n\n", "\n")
        // Preview is cut to at most 400 characters
        if (text.length > 400) {
            // For example, a 1000-character text keeps only its first 400 characters, and the cut
            // may fall in the middle of a word.
            text = text.substring(0, 400)
        }
        binding.informationText.text = text
        if (item.picture != null) {
            Glide.with(itemContext)
                .load(item.picture)
                .into(binding.informationPicture)
        }
    }

    companion object

}
