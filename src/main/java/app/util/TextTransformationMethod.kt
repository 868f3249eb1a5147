package app.util

import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View

/**
 * Shows the text as it is, so that a style's all-caps transformation does not drop its links.
 */
class TextTransformationMethod : TransformationMethod {
    /**
     * Returns the source unchanged, spans included, so links stay clickable.
     */
    override fun getTransformation(source: CharSequence?, view: View?): CharSequence? = source

    /**
     * Nothing depends on focus, since the text is never transformed.
     */
    override fun onFocusChanged(
        view: View?,
        sourceText: CharSequence?,
        focused: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) = Unit
}
