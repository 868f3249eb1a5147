/*
 * Shows information items in a RecyclerView, picks one of two row layouts per item, and forwards
 * row taps to a listener as type plus id. DiffUtil matches rows by id and rebinds only when
 * data-class equality fails, so submitList touches only rows whose fields changed.
 */
package de.miritra.brarator.information

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.information.InformationListItem.InformationType
import java.util.UUID
import na.BaseBindingViewHolder

class InformationAdapter(
    private val listener: InformationAdapter.OnInformationClickListener
) : ListAdapter<InformationListItem, BaseBindingViewHolder<*>>(
    object : DiffUtil.ItemCallback<InformationListItem>() {
        override fun areItemsTheSame(
            oldItem: InformationListItem,
            newItem: InformationListItem
        ) = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: InformationListItem,
            newItem: InformationListItem
        ) = oldItem == newItem
    }
) {

    interface OnInformationClickListener {
        fun onInformationClick(type: InformationType, id: UUID)
    }

    // Restoring scroll state is held back until the list has items, so a saved position is not
    // applied to the empty list shown before the first submit.
    init {
        stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private fun onNewsItemClick(item: InformationListItem, view: View) =
        listener.onInformationClick(item.type, item.id)

    private fun onEventItemClick(item: InformationListItem, view: View) =
        listener.onInformationClick(item.type, item.id)

    // The click listener is replaced on every bind, so a recycled row never reports its previous
    // item. Both holder kinds report the same (type, id) pair. Holders of any other class are left
    // unbound and keep no listener.
    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        val (view, clickListener) = when (holder) {
            is InformationViewHolder     -> {
                holder.bind(item)
                holder.itemView to View.OnClickListener { onNewsItemClick(item, it) }
            }
            is InformationItemViewHolder -> {
                holder.bind(item)
                holder.itemView to View.OnClickListener { onEventItemClick(item, it) }
            }
            else                         -> return
        }
        view.setOnClickListener(clickListener)
    }

    // viewType is the layout id returned by getItemViewType, so only the picture layout gets
    // InformationItemViewHolder and every other value falls back to InformationViewHolder.
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseBindingViewHolder<*> {
        return if (viewType == R.layout.item_information_informationwithpicture) {
            InformationItemViewHolder(parent)
        } else {
            InformationViewHolder(parent)
        }
    }

    // Only NEWS items with a non-null picture get the picture layout. For example, an EVENT with a
    // picture, or a NEWS item whose picture is null, uses the plain layout.
    override fun getItemViewType(position: Int) = getItem(position).run {
        if (picture != null && type == InformationType.NEWS) {
            R.layout.item_information_informationwithpicture
        } else R.layout.item_information_information
    }
}
