/*
 * Shows a savings contract as one scrolling list: a headline with up to four summary properties,
 * an optional contract button, then a headline with the account activities. submitContract turns a
 * Contract and its activities into an ordered list of ListItem values and hands it to the
 * ListAdapter, which diffs it against the current list. Each ListItem subtype maps to one layout
 * id, and that id serves as the view type, so getItemViewType, onCreateViewHolder and
 * onBindViewHolder must stay in step. The button calls back through ButtonClickListener.
 */
package de.miritra.brarator.savings.accountactivity

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AccountActivityBinding
import app.binding.ItemDetailButtonBinding
import app.binding.ItemDetailPropertyBinding
import app.binding.ItemSavingHeadlineBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractProperty
import app.ui.BindingViewHolder

class AccountActivityAdapter(
    private val showContractAndConditions: Boolean,
    private val clickListener: AccountActivityAdapter.ButtonClickListener
) : ListAdapter<AccountActivityAdapter.ListItem, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<ListItem>() {
    /**
     * DiffUtil only asks for contents after areItemsTheSame returned true, which needs both items
     * to be the same subtype, so the casts to newItem's type hold. Headers and the button carry
     * nothing beyond their identity, so they count as unchanged.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when (oldItem) {
        is HeaderItem, is ButtonItem -> true
        is PropertyItem -> oldItem.property == (newItem as PropertyItem).property
        is ActivityItem -> oldItem.activity == (newItem as ActivityItem).activity
    }

    override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when {
        // Either headline or headlineRes is set, so the elvis yields that one value; a String
        // headline never equals an Int resource id.
        oldItem is HeaderItem && newItem is HeaderItem -> (oldItem.headline
            ?: oldItem.headlineRes) == (newItem.headline ?: newItem.headlineRes)
        oldItem is PropertyItem && newItem is PropertyItem -> oldItem.property.id == newItem.property.id
        oldItem is ActivityItem && newItem is ActivityItem -> oldItem.activity.id == newItem.activity.id
        else -> oldItem is ButtonItem && newItem is ButtonItem
    }
}) {
    
    init {
        // Scroll position is restored only once the list holds items, so a restore before the
        // first submitContract is not lost on an empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }
    
    // Layout ids double as view types; any item not matched above is an ActivityItem.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is HeaderItem -> R.layout.item_saving_headline
        is PropertyItem -> R.layout.item_detail_property
        is ButtonItem -> R.layout.item_detail_button
        else -> R.layout.item_account_activity
    }
    
    // The holder casts rely on onCreateViewHolder building the holder class that matches the type
    // from getItemViewType.
    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        when (val item = getItem(position)) {
            is HeaderItem -> (holder as HeaderViewHolder).bind(item, position)
            is PropertyItem -> (holder as PropertyViewHolder).bind(item.property)
            is ButtonItem -> (holder as ButtonViewHolder).bind(R.string.title_saving_contract, clickListener)
            is ActivityItem -> (holder as ActivityViewHolder).bind(item.activity)
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<*> = when (viewType) {
        R.layout.item_saving_headline -> HeaderViewHolder(parent)
        R.layout.item_detail_property -> PropertyViewHolder(parent)
        R.layout.item_detail_button -> ButtonViewHolder(parent)
        else -> ActivityViewHolder(parent)
    }

    // Builds the items in a fixed order: contract headline and properties, then the button, then
    // the activities headline and activities. A null properties list skips the contract part.
    fun submitContract(contract: Contract, accountActivities: List<AccountActivity>) {
        val items: MutableList<ListItem> = mutableListOf()

        // The headline comes from the group with the known id, the summary properties are picked by id from all groups
        contract.properties?.let { propertyGroups ->
            var headline: String? = null
            // If a property id appears in several groups, the last match wins; the same holds for
            // the headline group.
            var contractValueProperty: ContractProperty? = null
            var remainingAmountProperty: ContractProperty? = null
            var targetValueProperty: ContractProperty? = null
            var lastInterestProperty: ContractProperty? = null
            for (propertyGroup in propertyGroups) {
                val propertyGroupId = propertyGroup.id
                val groupLabel = propertyGroup.label
                val propertyList = propertyGroup.properties
                if (propertyGroupId == "f999147e-45c6-4cec-8a3c-f2d781051e3b") {
                    headline = groupLabel
                }
                for (it in propertyList) {
                    if (it.id == "b6bb8b33-cae5-4f95-8df3-8deb440de7b5") contractValueProperty = it
                    if (it.id == "1655de62-3ca3-40be-b7d3-4d706db582ae") remainingAmountProperty = it
                    if (it.id == "027ead6d-786e-4006-9f0b-7c2f63ad5bd0") targetValueProperty = it
                    if (it.id == "3d6330f7-9113-499b-8860-9d62dd89466d") lastInterestProperty = it
                }
            }
            // The contract section appears only with a headline and at least one of the contract
            // value or remaining amount; the target value and last interest are dropped otherwise,
            // even when found.
            if (headline != null && (contractValueProperty != null || remainingAmountProperty != null)) {
                items.add(HeaderItem(headline))
                contractValueProperty?.let { items.add(PropertyItem(it)) }
                remainingAmountProperty?.let { items.add(PropertyItem(it)) }
                targetValueProperty?.let { items.add(PropertyItem(it)) }
                lastInterestProperty?.let { items.add(PropertyItem(it)) }
            }
        }

        // The button is added only when the adapter was created with showContractAndConditions set
        // to true.
        if (showContractAndConditions) {
            items.add(ButtonItem)
        }

        // With no activities, neither the activities headline nor any rows are added.
        if (accountActivities.isNotEmpty()) {
            items.add(HeaderItem(R.string.title_account_activities))
            accountActivities.forEach { activity: AccountActivity ->
                items.add(ActivityItem(activity))
            }
        }
        submitList(items)
    }

    private class PropertyViewHolder(parent: ViewGroup) : BindingViewHolder<ItemDetailPropertyBinding>(parent, ItemDetailPropertyBinding::inflate) {
        fun bind(property: ContractProperty) {
            binding.detailLabel.text = property.label
            binding.detailValue.text = property.value
            // A property without a displayClass falls back to the default text color.
            val textColor = property.displayClass?.color ?: R.color.default_text
            binding.detailValue.setTextColor(ContextCompat.getColor(itemView.context, textColor))
        }
    }
    
    // The headline sets exactly one text source, since HeaderItem's constructors fill only one of
    // the two fields.
    private class HeaderViewHolder(parent: ViewGroup) : BindingViewHolder<ItemSavingHeadlineBinding>(parent, ItemSavingHeadlineBinding::inflate) {
        fun bind(header: HeaderItem, position: Int) {
            if (header.headlineRes != null) {
                binding.headlineText.setText(header.headlineRes)
            } else {
                binding.headlineText.setText(header.headline)
            }
            // Headlines below the first one get double top padding
            val normalBottomPadding = binding.headlineText.paddingBottom
            val padding = binding.headlineText.paddingLeft
            val topPadding = if (position == 0) {
                normalBottomPadding
            } else {
                normalBottomPadding * 2
            }
            binding.headlineText.setPadding(padding, topPadding, padding, normalBottomPadding)
        }
    }


    private class ButtonViewHolder(parent: ViewGroup) : BindingViewHolder<ItemDetailButtonBinding>(parent, ItemDetailButtonBinding::inflate) {
        init {
            // The tint is applied once per created holder, not on every bind.
            val color = ContextCompat.getColor(parent.context, R.color.colorSecondary)
            TextViewCompat.setCompoundDrawableTintList(binding.button, ColorStateList.valueOf(color))
        }
        
        fun bind(textRes: Int, clickListener: ButtonClickListener) {
            binding.button.setText(textRes)
            // Each bind replaces the previous listener, so a recycled button never fires an old
            // one.
            binding.button.setOnClickListener {
                clickListener.onButtonClick()
            }
        }
    }
    
    private class ActivityViewHolder(parent: ViewGroup): BindingViewHolder<AccountActivityBinding>(parent, AccountActivityBinding::inflate) {
        fun bind(activity: AccountActivity) {
            binding.activityTitle.text = activity.title
            binding.activityDate.text = activity.date
            binding.activityAmount.text = activity.amount
            // Unlike PropertyViewHolder, there is no fallback here; the color comes straight from
            // displayClass.
            val color = activity.displayClass.color
            binding.activityAmount.setTextColor(ContextCompat.getColor(itemView.context, color))
        }
    }

    sealed interface ListItem

    private data class PropertyItem(
        val property: ContractProperty
    ) : ListItem {
        override fun toString(): String = "Property(property=$property)"
    }

    // The private primary constructor leaves only the two secondary constructors, so each header
    // has exactly one of headline or headlineRes.
    private data class HeaderItem private constructor(
        internal val headline: String?,
        internal val headlineRes: Int?
    ) : ListItem {
        internal constructor(headlineRes: Int) : this(null, headlineRes)

        internal constructor(headline: String) : this(headline, null)

        override fun toString(): String = "Header(headline=$headline, headlineRes=$headlineRes)"
    }
    
    // A single instance is enough, since areItemsTheSame treats any two button items as the same
    // one.
    private object ButtonItem : ListItem
    
    private data class ActivityItem(
        val activity: AccountActivity
    ) : ListItem {
        override fun toString(): String = "Activity(activity=$activity)"
    }

    companion object
    
    // As a fun interface it can be passed as a lambda; it is called on every button click.
    fun interface ButtonClickListener {
        fun onButtonClick()
    }
}
