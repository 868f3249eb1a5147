/*
 * Base for selection lists of Labeled items. DiffUtil matches rows by id and redraws a row when
 * its item no longer equals the old one. Subclasses fill each row in bind. A tap reports that
 * row's item id to the listener. setItems passes the list to ListAdapter, which diffs it against
 * the current one.
 */
package list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.BindingViewHolder
import java.util.UUID

/**
 * Shows labeled items, one binding per row, and reports a tapped row by its item's id.
 */
abstract class BaseListAdapter<T : Labeled, B : ViewBinding>(
    private val listener: Listener,
    private val bindingFactory: (LayoutInflater, ViewGroup, Boolean) -> B,
) : ListAdapter<T, BindingViewHolder<B>>(object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem
}) {

    interface Listener {
        fun onItemClick(id: UUID)
    }

    protected abstract fun bind(binding: B, item: T)

    fun setItems(items: List<T>) = submitList(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<B> =
        BindingViewHolder(parent, bindingFactory).apply {
            itemView.setOnClickListener {
                // The position is read when the tap happens. A row that is being removed reports
                // NO_POSITION and is ignored.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onItemClick(getItem(position).id)
            }
        }

    override fun onBindViewHolder(holder: BindingViewHolder<B>, position: Int) {
        bind(holder.binding, getItem(position))
    }
}
