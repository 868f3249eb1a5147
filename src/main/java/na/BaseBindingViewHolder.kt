package na

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A view holder whose item view is inflated by the binding factory into the parent's context.
 */
abstract class BaseBindingViewHolder<B : ViewBinding>(
    val binding: B,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The parent supplies the layout params. attachToRoot is false because RecyclerView attaches
     * the row itself, and a view that already has a parent cannot be added again.
     */
    constructor(
        parent: ViewGroup,
        bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> B,
    ) : this(bindingFactory(LayoutInflater.from(parent.context), parent, false))
}
