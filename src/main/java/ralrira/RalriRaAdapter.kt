/*
 * Binds each category to a list row. The label goes into the text view, and the icon, loaded with
 * Glide from a URL built by ImageUrls, is drawn at the start of that same text view. The custom
 * target routes every load outcome into that one drawable slot.
 */
package ralrira

import list.BaseListAdapter
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.TextViewCompat
import com.brarator.wohnbauprenzlaufriedrich.R
import app.binding.ItemRalriRaBinding
import de.miritra.brarator.enquiry.category.RalriRa
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import util.ImageUrls

class RalriRaAdapter(listener: BaseListAdapter.Listener) : BaseListAdapter<RalriRa, ItemRalriRaBinding>(listener, ItemRalriRaBinding::inflate) {
  
  override fun bind(binding: ItemRalriRaBinding, item: RalriRa) {
    binding.text.setText(item.label)
    
    binding.root.context.let { context ->
      Glide.with(context).load(
        ImageUrls.iconUrl(
          context,
          item.icon,
        )
      )
        .into(TextViewDrawableTarget(binding.text))
    }
  }
  
  private class TextViewDrawableTarget(private val textView: TextView) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
      // Wrapping lets DrawableCompat apply the colorSecondary tint, which is read from the text
      // view's context when the image arrives.
      applyDrawable(DrawableCompat.wrap(resource).apply {
        DrawableCompat.setTint(this, ContextCompat.getColor(textView.context, R.color.colorSecondary))
      })
    }
    
    /**
     * Clearing and failure both pass on the drawable Glide hands over, which may be null, so the
     * start slot is emptied or shows that drawable.
     */
    override fun onLoadCleared(drawable: Drawable?) {
      applyDrawable(drawable)
    }
    
    override fun onLoadFailed(drawable: Drawable?) {
      applyDrawable(drawable)
    }
    
    /**
     * Only the start slot is set; the top, end and bottom slots are set to null, and the icon
     * keeps its intrinsic size.
     */
    private fun applyDrawable(drawable: Drawable?) {
      TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(textView, drawable, null, null, null)
    }
  }
}
