/*
 * Glide image target that tints each loaded drawable with a color resource before showing it.
 */
package app.base

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.bumptech.glide.request.target.ImageViewTarget

class TintedDrawableTarget(imageView: ImageView, private val tint: Int) :
    ImageViewTarget<Drawable>(imageView) {
    override fun setResource(drawable: Drawable?) {
        if (drawable != null) {
            val wrapped = DrawableCompat.wrap(drawable)
            // tint is a color resource id, resolved against the view's context on every load.
            DrawableCompat.setTint(wrapped, androidx.core.content.ContextCompat.getColor(view.context, tint))
            view.setImageDrawable(wrapped)
        } else view.setImageDrawable(null)
    }
}
