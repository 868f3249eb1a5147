package app.base

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.graphics.drawable.a_2
import l2.e_2

/**
 * Sets the loaded drawable on the view, tinted with the color resource tint.
 */
class TintedDrawableTarget(imageView: ImageView, private val tint: Int) :
    e_2<Drawable>(imageView) {
    override fun r(drawable: Drawable?) {
        if (drawable != null) {
            // The drawable is wrapped before tinting so the tint applies to the wrapper.
            val wrapped = a_2.r(drawable)
            a_2.n(wrapped, androidx.core.content.a_2.c(f.context, tint))
            f.setImageDrawable(wrapped)
        } else f.setImageDrawable(null)
    }
}
