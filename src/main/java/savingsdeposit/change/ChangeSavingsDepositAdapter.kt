/*
 * Shows selected properties of a contract, with a headline item for one group, in a RecyclerView.
 * setContract flattens the contract's property groups into Header and Property items and hands
 * them to ListAdapter, which diffs them against the previous list using the callback below.
 * getItemViewType returns a layout resource id as the view type. onCreateViewHolder maps that id
 * back to a holder class, and onBindViewHolder casts the holder to match the item, so these three
 * must stay in step.
 */
package savingsdeposit.change

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDetailPropertyBinding
import app.binding.ItemSavingHeadlineBinding
import app.ui.BindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractProperty

internal class ChangeSavingsDepositAdapter :
    ListAdapter<ChangeSavingsDepositAdapter.ListItem, BindingViewHolder<*>>(object :
        DiffUtil.ItemCallback<ChangeSavingsDepositAdapter.ListItem>() {
        /**
         * Any two headers count as the same item, so a changed headline is redrawn in place rather
         * than animated as a removal and insertion; a header and a property never do.
         */
        override fun areItemsTheSame(
            oldItem: ChangeSavingsDepositAdapter.ListItem,
            newItem: ChangeSavingsDepositAdapter.ListItem
        ): Boolean = when (oldItem) {
            is ChangeSavingsDepositAdapter.Header -> newItem is ChangeSavingsDepositAdapter.Header
            is ChangeSavingsDepositAdapter.Property ->
                newItem is ChangeSavingsDepositAdapter.Property && oldItem.property == newItem.property
        }

        /**
         * This is only consulted for pairs that areItemsTheSame accepted. Headers compare by
         * headline text and properties by id, and any mixed pair is unequal.
         */
        override fun areContentsTheSame(
            oldItem: ChangeSavingsDepositAdapter.ListItem,
            newItem: ChangeSavingsDepositAdapter.ListItem
        ): Boolean =
            if (oldItem is ChangeSavingsDepositAdapter.Header && newItem is ChangeSavingsDepositAdapter.Header) oldItem.headline == newItem.headline
            else if (oldItem is ChangeSavingsDepositAdapter.Property && newItem is ChangeSavingsDepositAdapter.Property) oldItem.property.id == newItem.property.id
            else false
    }) {
    init {
        // RecyclerView holds back a restored scroll position until the list has items, so it still
        // applies once the contract arrives later.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // Both casts rely on getItemViewType having picked the holder type for this same item, so
        // a new ListItem kind needs a branch here too.
        when (val item = getItem(position)) {
            is Header -> (holder as HeaderViewHolder).bindHeader(item)
            else -> (holder as PropertyViewHolder).bindProperty((item as Property).property)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> =
        when (viewType) {
            // The layout id doubles as the view type int, and every other value falls through to
            // the property holder.
            R.layout.item_saving_headline -> HeaderViewHolder(parent)
            else -> PropertyViewHolder(parent)
        }

    fun setContract(contract: Contract) {
        val items = mutableListOf<ListItem>()
        // Each group is destructured as linkedId, headline and property list. A header is added
        // only for the group whose linkedId matches, and it is placed before that group's
        // properties. If properties is null, an empty list is submitted.
        contract.properties?.forEach { (linkedId, headline, properties) ->
            if (linkedId == "f999147e-45c6-4cec-8a3c-f2d781051e3b") {
                // header.
                items.add(Header(headline))
            }
            // Only properties whose id is in the fixed set below are kept, in the order the
            // contract lists them. All other properties are dropped silently.
            for (property in properties) {
                when (property.id) {
                    "b6bb8b33-cae5-4f95-8df3-8deb440de7b5",
                    "b29d4e8a-de10-4bfd-893f-79704e42854b",
                    "ce95a29b-85f5-4fd5-bf0a-25fbc91c3306",
                    "1655de62-3ca3-40be-b7d3-4d706db582ae",
                    "027ead6d-786e-4006-9f0b-7c2f63ad5bd0" -> {
                        // property.
                        items.add(Property(property))
                    }
                }
            }
        }
        // ListAdapter diffs this list against the current one in the background and then
        // dispatches only the changed rows.
        submitList(items)
    }

    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is Header -> R.layout.item_saving_headline
            else -> R.layout.item_detail_property
        }

    /**
     * Tag interface for list items.
     */
    sealed interface ListItem

    /**
     * A single header.
     * @param headline the headline as plain text.
     * @param headlineRes the resource of the headline as text. Either optional.
     */
    private data class Header private constructor(
        val headline: String?,
        val headlineRes: Int?
    ) : ListItem {
        /**
         * This leaves headlineRes null, so bindHeader always takes the plain text branch for
         * headers built here.
         */
        constructor(headline: String) : this(headline, null)
    }

    /**
     * Binding view holder for saving header items.
     *
     * @param parent the parent view group for the item view.
     */
    private class HeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemSavingHeadlineBinding>(parent, ItemSavingHeadlineBinding::inflate) {

        fun bindHeader(header: Header) {
            // A string resource wins over plain text whenever both are present.
            if (header.headlineRes != null) binding.headlineText.setText(header.headlineRes)
            else binding.headlineText.text = header.headline
        }
    }

    private data class Property(val property: ContractProperty) : ListItem

    /**
     * Binding view holder for property items.
     *
     * @param parent the parent view group for the item view.
     */
    private class PropertyViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemDetailPropertyBinding>(parent, ItemDetailPropertyBinding::inflate) {

        fun bindProperty(property: ContractProperty) {
            binding.detailLabel.setText(property.label)
            binding.detailValue.text = property.value

            // The fallback resource is used when displayClass or its color is null. Either way the
            // result is a color resource id, which is resolved against the item's context below.
            val valueColor = property.displayClass?.color ?: R.color.default_text

            binding.detailValue.setTextColor(ContextCompat.getColor(itemView.context, valueColor))
        }
    }
}
