/*
 * Turns a savings summary and its agreements into one scrolling list for a RecyclerView.
 * submitSavings flattens the data into a sealed item sequence and hands it to ListAdapter, which
 * diffs it against the previous list with the callback below. getItemViewType maps each item to a
 * layout id, onCreateViewHolder picks a holder for that id, and onBindViewHolder casts to that
 * holder and binds it. The one OverviewListener passed in is shared by the header button and every
 * contract row.
 */
package de.miritra.brarator.savings.overview

import android.util.Log
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemSavingHeaderBinding
import app.binding.ItemSavingHeadlineBinding
import app.binding.SavingBalanceBinding
import app.binding.SavingContractItemBinding
import app.contract.dao.SavingsAgreementItem
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.savings.Savings
import app.ui.BindingViewHolder
import java.util.UUID

internal class SavingsOverviewAdapter(private val listener: OverviewListener) :
    ListAdapter<SavingsOverviewAdapter.OverviewItem, BindingViewHolder<*>>(
        object : DiffUtil.ItemCallback<OverviewItem>() {
            /**
             * For a header or headline oldItem this returns true whatever newItem is, so those
             * cases are settled by areContentsTheSame, which returns false when the two types
             * differ.
             */
            override fun areItemsTheSame(oldItem: OverviewItem, newItem: OverviewItem): Boolean {
                return when (oldItem) {
                    is BalanceItem -> newItem is BalanceItem &&
                        oldItem.balance == newItem.balance && oldItem.timestamp == newItem.timestamp
                    is SavingItem -> newItem is SavingItem && oldItem.data == newItem.data
                    else -> true
                }
            }

            override fun areContentsTheSame(oldItem: OverviewItem, newItem: OverviewItem): Boolean {
                // Header impossible to differentiate
                if (oldItem is HeaderItem && newItem is HeaderItem) return true

                return when {
                    oldItem is Headline && newItem is Headline ->
                        oldItem.title == newItem.title
                    // Only the flag is compared here because identity already required equal
                    // balance and timestamp, so all three fields end up checked.
                    oldItem is BalanceItem && newItem is BalanceItem ->
                        oldItem.representative == newItem.representative
                    // The whole item, data and balance date, is compared here, while areItemsTheSame
                    // compares the whole data, so a same-id item whose fields changed fails the
                    // identity check before contents are ever consulted.
                    oldItem is SavingItem && newItem is SavingItem -> oldItem == newItem
                    else -> false
                }
            }
        }
    ) {

    init {
        // Scroll state is restored only once the list holds items, so a position saved earlier is
        // applied after submitSavings delivers data, not to the empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        // The casts hold only while getItemViewType and onCreateViewHolder map each item kind to
        // the same layout and holder.
        when (val item = getItem(position)) {
            HeaderItem -> (holder as HeaderViewHolder).bindHeader(listener)
            is Headline -> (holder as HeadlineViewHolder).bindHeadline(item.title, position)
            is BalanceItem -> (holder as BalanceViewHolder).bindBalance(item.timestamp, item.balance)
            is SavingItem -> (holder as ContractViewHolder).bindContract(item.data, listener, item.balanceDate)
        }
    }

    // The else branch serves item_saving_contract and any other id.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> {
        return when (viewType) {
            R.layout.item_saving_balance -> BalanceViewHolder(parent)
            R.layout.item_saving_header -> HeaderViewHolder(parent)
            R.layout.item_saving_headline -> HeadlineViewHolder(parent)
            else -> ContractViewHolder(parent)
        }
    }

    // Order is header, own headline and balance, own agreements, then representative headline and
    // balance, then representative agreements. Example: balanceOwn null, one own agreement, a
    // representative balance and two representative agreements gives six items: header, own
    // contract, headline, balance, two contracts. Own agreements are listed even when no own
    // balance headline is.
    fun submitSavings(savings: Savings, agreements: List<SavingsAgreementItem>) {
        // An agreement appears only if its representation equals false or true; a value matching
        // neither filter is dropped.
        val agreementsOwn = agreements.filter { it.representation == false }
        val agreementsRepresentative = agreements.filter { it.representation == true }
        val balanceDate = savings.balanceDate

        val items = mutableListOf<OverviewItem>().apply {
            add(HeaderItem)

            // If we have own balance data
            savings.balanceOwn?.let { balanceOwn ->
                add(Headline(R.string.total_balance_own_contract))
                add(BalanceItem(balanceDate, balanceOwn, false))
            }
            agreementsOwn.forEach { add(SavingItem(it, balanceDate)) }

            // If we have representative balance data
            savings.balanceRepresentative?.let { balanceRep ->
                add(Headline(R.string.total_balance_authorization))
                add(BalanceItem(balanceDate, balanceRep, true))
            }
            agreementsRepresentative.forEach { add(SavingItem(it, balanceDate)) }
        }
        submitList(items)
    }

    // The returned view type is the layout resource id itself, which onCreateViewHolder switches
    // on.
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        HeaderItem -> R.layout.item_saving_header
        is Headline -> R.layout.item_saving_headline
        is BalanceItem -> R.layout.item_saving_balance
        is SavingItem -> R.layout.item_saving_contract
    }

    private class HeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemSavingHeaderBinding>(parent, ItemSavingHeaderBinding::inflate) {

        fun bindHeader(listener: OverviewListener) {
            Log.i("headerBind", "success")
            binding.taxInformationButton.apply {
                // Each bind replaces the previous click listener, so a recycled header always
                // calls the current listener.
                setOnClickListener{
                    listener.onHeaderClick()
                }
            }
        }
    }

    private class HeadlineViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemSavingHeadlineBinding>(parent, ItemSavingHeadlineBinding::inflate) {

        fun bindHeadline(title: Int, pos: Int) {
            binding.headlineText.setText(title)

            // Top padding is derived from the bottom, which is never changed, so rebinding a
            // recycled view keeps the same result. Example: bottom 8 gives top 16 unless pos is 0.
            val verVal = binding.headlineText.paddingBottom
            val horVal = binding.headlineText.paddingLeft

            // The first headline keeps its top padding, later ones get double
            binding.headlineText.setPadding(
                horVal,   // left
                if (pos == 0) verVal else verVal * 2, // top
                horVal, // right
                verVal  // bottom

            )
        }
    }

    class BalanceViewHolder(parent: ViewGroup) :
    BindingViewHolder<SavingBalanceBinding>(parent, SavingBalanceBinding::inflate) {

        fun bindBalance(timestamp: String?, balanz: String?) {
            // Null values are set as text directly.
            binding.updateText.text = timestamp
            binding.balanceText.text = balanz
        }
    }

    class ContractViewHolder(parent: ViewGroup) :
        BindingViewHolder<SavingContractItemBinding>(parent, SavingContractItemBinding::inflate) {

        fun bindContract(item: SavingsAgreementItem, listener: OverviewListener, balanceDate: String?) {
            binding.contractNumber.text = item.number
            binding.contractType.text = item.type
            binding.contractBalance.text = item.balance
            binding.contractBalanceDate.text =
                itemView.context.getString(R.string.balance_date_to, balanceDate)
            // The click reports the agreement's id, not its list position.
            itemView.setOnClickListener { listener.onContractClick(item.id) }
        }
    }

    interface OverviewListener {
        fun onHeaderClick()
        fun onContractClick(id: UUID)
    }

    // Sealed, so the whens in onBindViewHolder and getItemViewType must cover every kind and need
    // no else branch.
    sealed interface OverviewItem
    // A single object, so onBindViewHolder and getItemViewType can match it by equality rather
    // than by type.
    private object HeaderItem : OverviewItem
    private data class Headline(val title: Int) : OverviewItem
    private data class BalanceItem(
        val timestamp: String?,
        val balance: String?,
        val representative: Boolean
    ) : OverviewItem

    // Equality covers both the agreement and balanceDate, so a changed balance date alone makes
    // areContentsTheSame return false.
    private data class SavingItem(val data: SavingsAgreementItem, val balanceDate: String?) : OverviewItem
}
