package ralrira

import adapter.BaseListAdapter
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.k_2
import com.brarator.wohnbauprenzlaufriedrich.R
import app.binding.ItemRalriRaBinding
import de.miritra.brarator.enquiry.category.RalriRa
import app.api.ImageLoader
import util.ImageUrls

class RalriRaAdapter(listener: BaseListAdapter.Listener) : BaseListAdapter<RalriRa, ItemRalriRaBinding>(listener, ItemRalriRaBinding::inflate) {
  
  override fun bind(binding: ItemRalriRaBinding, item: RalriRa) {
    binding.text1.setText(item.label)
    
    binding.root.context.let { context ->
      ImageLoader.with(context).load(
        ImageUrls.iconUrl(
          context,
          item.icon,
        )
      )
        .into(TextViewDrawableTarget(binding.text1))
    }
  }
  
  /**
   * Glide-style target that shows the loaded icon as the text view's start drawable instead of in
   * an image view.
   */
  private class TextViewDrawableTarget(private val textView: TextView) : l2.c_2<Drawable>() {
    override fun e(resource: Drawable, transition: m2.b_2<in Drawable>?) {
      // The drawable is wrapped before tinting so the tint applies to a copy of the loaded
      // drawable, and every icon takes the secondary colour regardless of its source colours.
      applyDrawable(DrawableCompat.wrap(resource).apply {
        DrawableCompat.setTint(this, ContextCompat.getColor(textView.context, R.color.colorSecondary))
      })
    }
    
    /**
     * Placeholder, failure and cleared drawables go to the same slot, so a recycled row never
     * keeps the previous item's icon.
     */
    override fun j(drawable: Drawable?) {
      applyDrawable(drawable)
    }
    
    override fun n(drawable: Drawable?) {
      applyDrawable(drawable)
    }
    
    private fun applyDrawable(drawable: Drawable?) {
      // Only the start position is set; top, end and bottom stay empty.
      k_2.k(textView, drawable, null, null, null)
    }
  }
}
