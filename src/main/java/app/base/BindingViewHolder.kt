/*
 * Base for view holders built from a view binding: the parent and binding factory go straight to
 * BaseBindingViewHolder, and each subclass shows one item of type T in bind.
 */
package app.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import na.BaseBindingViewHolder
import androidx.viewbinding.ViewBinding

abstract class BindingViewHolder<T, B: ViewBinding>(
    parent: ViewGroup,
    bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> B
) : BaseBindingViewHolder<B>(
    parent, bindingFactory
) {
    /**
     * Read from itemView on every access rather than stored, so it always reflects the view's
     * current context.
     */
    protected val itemContext: Context get() = itemView.context

    abstract fun bind(item: T)
}
