/*
 * Turns grouped contracts into a flat list of rows for a RecyclerView and sends taps on rows to a
 * ContractListListener. Each group becomes a headline, its contract rows and, when collapsed, a
 * show-all row. submitContractGroups builds these rows and hands them to ListAdapter, whose
 * DiffUtil callback matches old rows to new ones. getItemViewType maps each row class to a layout
 * id, and onCreateViewHolder picks a holder from that id. onBindViewHolder then casts the holder
 * to the matching type, so these three methods must stay in step.
 */
package de.miritra.brarator.contract.select

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.ui.BindingViewHolder
import app.contract.dao.ContractListGroup
import app.contract.dao.ContractListItem
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.contract.ContractType
import app.binding.ItemAllContractsBinding
import app.binding.ContractItemBinding
import app.binding.ItemSavingHeadlineBinding
import java.util.Locale
import java.util.UUID

class ContractListAdapter(
    private val collapseGroups: Boolean,
    private val listener: ContractListListener
) : ListAdapter<ContractListAdapter.ContractListRow, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<ContractListAdapter.ContractListRow>() {
    /**
     * Any old headline or show-all row counts as the same item as whatever new row is at that
     * spot, so changes to it show as content changes, not moves. Contract rows match when their
     * contract values are equal.
     */
    override fun areItemsTheSame(oldItem: ContractListRow, newItem: ContractListRow): Boolean {
        return when (oldItem) {
            is HeadlineItem, is AllContractsHeaderItem -> true
            is ContractItem -> newItem is ContractItem && oldItem.contract == newItem.contract
            else -> false
        }
    }

    /**
     * Called only for pairs that areItemsTheSame accepted. Contract rows compare by id alone, so a
     * changed description or number under the same id is not rebound.
     */
    override fun areContentsTheSame(oldItem: ContractListRow, newItem: ContractListRow): Boolean {
        return when (oldItem) {
            is HeadlineItem -> {
                newItem is HeadlineItem
                        && oldItem.contractType == newItem.contractType
                        && oldItem.representation == newItem.representation
            }

            is AllContractsHeaderItem -> {
                newItem is AllContractsHeaderItem
                        && oldItem.contractType == newItem.contractType
                        && oldItem.representation == newItem.representation
            }

            is ContractItem -> {
                newItem is ContractItem
                        && oldItem.contract.id == newItem.contract.id
            }

            else -> false
        }
    }
}) {

    init {
        // Saved scroll state is held back until the adapter has rows, so it is restored against
        // the first non-empty list.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder:BindingViewHolder<*>, position: Int) {
        // Each cast depends on getItemViewType and onCreateViewHolder having made the holder class
        // that matches this row.
        when (val row = getItem(position)) {
            is HeadlineItem -> (holder as SavingHeadlineViewHolder).bind(row, position)
            is AllContractsHeaderItem -> (holder as AllContractsViewHolder).bind(row, listener)
            is ContractItem -> (holder as ContractViewHolder).bind(row.contract, listener)
        }
    }

    // viewType is the layout id from getItemViewType. Any id other than the two header layouts
    // gets a contract holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when(viewType) {
            R.layout.item_saving_headline -> SavingHeadlineViewHolder(parent)
            R.layout.item_all_contracts -> AllContractsViewHolder(parent)
            else -> ContractViewHolder(parent)
        }
    }

    // Rebuilds the whole row list on every call. ListAdapter diffs it against the current list
    // before showing it.
    fun submitContractGroups(contractGroups: List<ContractListGroup>) {
        val newList = mutableListOf<ContractListRow>()
        for (group in contractGroups) {
            val contracts = group.contracts
            val type = group.contractType
            val forRepresentative = group.representation

            // A headline is added when collapsing or when there are several groups. A single group
            // that is not collapsed shows only its contracts.
            if (collapseGroups || contractGroups.size > 1)
                newList += HeadlineItem(type, forRepresentative)

            if (collapseGroups) {
                // Example: a group of 5 contracts gives max 3, so rows for indices 0 to 2, then a
                // show-all row because 5 > 3. A group of 2 gives two rows and no show-all row.
                val max = 3.coerceAtMost(contracts.size)
                newList += (0 until max).map { ContractItem(contracts[it]) }

                if (contracts.size > 3)
                    newList += AllContractsHeaderItem(type, forRepresentative)
            } else {
                newList += contracts.map { ContractItem(it) }
            }
        }
        submitList(newList)
    }

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is HeadlineItem -> R.layout.item_saving_headline
            is AllContractsHeaderItem -> R.layout.item_all_contracts
            else -> R.layout.item_contract
        }
    }

    // Receives taps from contract rows and show-all rows. The type callback passes on the group's
    // representation flag, which may be null.
    interface ContractListListener {
        fun onContractSelected(contractId: UUID)
        fun onContractTypeSelected(typeId: UUID, representation: Boolean?)
    }

    // Only the three private row classes below are handled. Any other row binds nothing and is
    // given the contract layout.
    interface ContractListRow

    /* GROUP HEADER */

    private class HeadlineItem(
        val contractType: ContractType,
        val representation: Boolean?
    ) : ContractListRow

    private class SavingHeadlineViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<ItemSavingHeadlineBinding>(parent, ItemSavingHeadlineBinding::inflate) {
        /**
         * position is the adapter position at bind time and is used only to choose the top
         * padding.
         */
        fun bind(data: HeadlineItem, position: Int) {
            binding.headlineText.text = data.contractType.formatTitle(itemView.context, data.representation)

            // The first header gets less top padding than the following headers.
            // Without a wrapper layout the text's own padding is adjusted, otherwise the wrapper's.
            if (itemView === binding.headlineText) {
                val paddingBottom = binding.headlineText.paddingBottom
                val paddingLeft = binding.headlineText.paddingLeft
                // Example: with a bottom padding of 8 px, the first headline gets a top padding of
                // 8 and later ones 16. The left padding is also applied on the right.
                val paddingTop = if (position == 0) paddingBottom else 2 * paddingBottom
                binding.headlineText.setPadding(paddingLeft, paddingTop, paddingLeft, paddingBottom)
            } else {
                // At position 0 the wrapper gets no padding; later headlines get R.dimen.large on
                // top. Its sides and bottom are always reset to zero.
                itemView.setPadding(0, if (position == 0) 0 else itemView.context.resources.getDimensionPixelSize(R.dimen.large), 0, 0)
            }
        }
    }

    /* SINGLE CONTRACT */

    private class ContractItem(val contract: ContractListItem) : ContractListRow

    class ContractViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<ContractItemBinding>(parent, ContractItemBinding::inflate) {
        /**
         * The click listener is replaced on every bind, so a recycled holder reports the id of the
         * contract it is showing now.
         */
        fun bind(contractListItem: ContractListItem, listener: ContractListListener) {
            // The title is typeOfContract and number joined by " - ".
            binding.titleSavingContracts.text = String.format(
                Locale.getDefault(), "%s - %s",
                contractListItem.typeOfContract, contractListItem.number
            )
            binding.contractDescription.text = contractListItem.description
            binding.contractType.text = contractListItem.type
            itemView.setOnClickListener { onContractClicked(listener, contractListItem, it) }
        }

        private fun onContractClicked(
            listener: ContractListListener,
            contractListItem: ContractListItem,
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            listener.onContractSelected(contractListItem.id)
        }
    }

    /* SHOW ALL CONTRACTS OF GIVEN TYPE */

    private class AllContractsHeaderItem(
        val contractType: ContractType,
        val representation: Boolean?
    ) : ContractListRow

    private class AllContractsViewHolder(
        parent: ViewGroup
    ) : BindingViewHolder<ItemAllContractsBinding>(parent, ItemAllContractsBinding::inflate) {
        fun bind(data: AllContractsHeaderItem, listener: ContractListListener) {
            // The button text fills the header string with the same formatted title that the
            // group's headline uses.
            binding.allButton.text = itemView.context.getString(
                R.string.header_all_contracts_of_type,
                data.contractType.formatTitle(itemView.context, data.representation)
            )
            binding.allButton.setOnClickListener { onHeaderClicked(listener, data, it) }
        }

        private fun onHeaderClicked(
            listener: ContractListListener,
            data: AllContractsHeaderItem,
            @Suppress("UNUSED_PARAMETER") v: View
        ) {
            // Passes the type id together with the group's representation flag, so the listener
            // can tell groups of the same type apart.
            listener.onContractTypeSelected(data.contractType.id, data.representation)
        }
    }
}
