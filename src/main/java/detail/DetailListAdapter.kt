/*
 * Shows a detail screen as one RecyclerView list: an optional header row, then property, headline,
 * button and message rows. A subclass hands its items to setProperties, which puts a null entry
 * first as the header when a header factory exists and submits the list to the ListAdapter diff.
 * getItemViewType maps each entry to a view type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder fills it. Header binding, headline edit clicks and button clicks
 * go back to the subclass through abstract methods; separators and headline padding depend on
 * neighbouring rows.
 */
package detail

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.TextTone
import app.binding.ItemDetailButtonBinding
import app.binding.ItemDetailHeadlineBinding
import app.binding.ItemDetailMessageBinding
import app.binding.ItemDetailPropertyBinding
import app.ui.BindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R

/**
 * A null headerBindingFactory means the list has no header row; a non-null one puts the header at
 * position 0 and is used to inflate it.
 */
abstract class DetailListAdapter<HeaderViewBinding : ViewBinding>(private val headerBindingFactory: ((LayoutInflater, ViewGroup, Boolean) -> HeaderViewBinding)?) :
    ListAdapter<DetailListAdapter.Item, BindingViewHolder<*>>(object : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return true
        }

        /**
         * A pair matches only when both items have the same type and are equal as data. Because
         * areItemsTheSame always returns true, any change to an item shows up here as changed contents at the same
         * position, not as a move.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return when {
                oldItem is PropertyItem && newItem is PropertyItem -> oldItem == newItem
                oldItem is HeadlineItem && newItem is HeadlineItem -> oldItem == newItem
                oldItem is ButtonItem && newItem is ButtonItem -> oldItem == newItem
                oldItem is Message && newItem is Message -> oldItem == newItem
                else -> false
            }
        }
    }) {

    companion object {}

    init {
        // The RecyclerView waits to restore saved scroll state until this adapter has at least one
        // item, so state is not spent on the empty list shown before the first submitList.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // With a header factory and three properties, the submitted list has four entries: null at
    // position 0 and the properties at 1 to 3. Without a factory, the properties start at 0.
    protected fun setProperties(properties: List<Item>, headerChanged: Boolean) {
        val list = ArrayList<Item?>(properties.size + 1)
        // a null entry stands for the header row
        if (headerBindingFactory != null) {
            // This entry yields view type 0 in getItemViewType, which onCreateViewHolder inflates
            // with headerBindingFactory.
            list.add(null)
        }
        list.addAll(properties)
        @Suppress("UNCHECKED_CAST")
        submitList(list as List<Item>)
        // The header row is rebound when its content changed, since the diff does not cover it.
        if (headerChanged) {
            // Position 0 holds the header only when a header factory was given.
            notifyItemChanged(0)
        }
    }

    protected abstract fun bindHeader(binding: HeaderViewBinding)

    // Type 4 covers Message and any other Item implementation; onCreateViewHolder treats every
    // type outside 1 to 4 as the header.
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        null -> 0
        is PropertyItem -> 1
        is ButtonItem -> 2
        is HeadlineItem -> 3
        else -> 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        1 -> BindingViewHolder(parent, PropertyInflater)
        2 -> BindingViewHolder(parent, ButtonInflater).apply {
            val color = ContextCompat.getColor(parent.context, R.color.colorSecondary)
            // The tint is set once when the holder is created, so it stays on the button for every
            // item later bound to this holder.
            TextViewCompat.setCompoundDrawableTintList(binding.button, ColorStateList.valueOf(color))
        }
        3 -> BindingViewHolder(parent, HeadlineInflater)
        4 -> BindingViewHolder(parent, MessageInflater)
        else -> BindingViewHolder(parent, headerBindingFactory!!)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<*>, position: Int) {
        val ctx = holder.itemView.context
        when {
            holder.binding is ItemDetailPropertyBinding -> {
                holder.binding.run {
                    val property = getItem(position) as PropertyItem
                    detailLabel.text = property.getLabel(ctx)
                    detailValue.text = property.value
                    val colorRes = property.displayClass?.color ?: R.color.default_text
                    detailValue.setTextColor(ContextCompat.getColor(ctx, colorRes))

                    // The divider is hidden on the last row and above a headline, so a section
                    // never ends with a line. For [Property, Property, Headline], the row at 0
                    // shows its separator and the row at 1 hides it.
                    if (position == itemCount - 1 || getItem(position + 1) is HeadlineItem) {
                        detailSeparator.isVisible = false
                    } else {
                        detailSeparator.isVisible = true
                    }
                }
            }
            holder.binding is ItemDetailHeadlineBinding -> {
                holder.binding.run {
                    val headline = getItem(position) as HeadlineItem
                    detailTitle.text = headline.getTitle(ctx)

                    if (headline.showEdit) {
                        actionEdit.isVisible = true
                        // The listener is set again on each bind, so a recycled holder reports the
                        // headline now at its position.
                        actionEdit.setOnClickListener {
                            onHeadlineEdit(headline, holder.binding)
                        }
                    } else {
                        actionEdit.isVisible = false
                    }

                    root.run {
                        // A headline at position 0 gets no top gap; any later one, including a
                        // first headline that follows the header row at position 1, gets the large
                        // dimension as top padding.
                        if (position == 0) {
                            setPadding(0, 0, 0, 0)
                        } else {
                            val padding = ctx.resources.getDimensionPixelSize(R.dimen.large)
                            setPadding(0, padding, 0, 0)
                        }
                    }
                }
            }
            holder.binding is ItemDetailButtonBinding -> {
                holder.binding.run {
                    val button = getItem(position) as ButtonItem
                    this.button.text = button.getLabel(ctx)
                    // As with headlines, the listener is replaced on each bind so it carries the
                    // current item's target.
                    this.button.setOnClickListener {
                        onButtonAction(button.target, holder.binding)
                    }
                }
            }
            holder.binding is ItemDetailMessageBinding -> {
                holder.binding.run {
                    val message = getItem(position) as Message
                    detailMessage.text = message.getMessage(ctx)
                    if (position == itemCount - 1 || getItem(position + 1) is HeadlineItem) {
                        detailSeparator.isVisible = false
                    } else {
                        detailSeparator.isVisible = true
                    }
                }
            }
            else -> {
                // Reached only for the header binding, since the other four binding types are
                // matched above.
                @Suppress("UNCHECKED_CAST")
                bindHeader(holder.binding as HeaderViewBinding)
            }
        }
    }

    protected abstract fun onHeadlineEdit(headline: HeadlineItem, binding: ItemDetailHeadlineBinding)
    protected abstract fun onButtonAction(target: Int, binding: ItemDetailButtonBinding)

    // The public constructors set exactly one of labelRes and labelString, and getLabel prefers
    // the string. The resource constructor leaves displayClass null, so the value is drawn in
    // default_text.
    data class PropertyItem private constructor(
        private val labelRes: Int?,
        private val labelString: String?,
        val value: String?,
        val displayClass: TextTone?
    ) : Item {
        constructor(label: Int, value: String?) : this(label, null, value, null)
        constructor(label: String, value: String?, displayClass: TextTone?) : this(null, label, value, displayClass)

        fun getLabel(context: Context): String {
            return labelString ?: context.getString(labelRes!!)
        }
    }

    data class HeadlineItem private constructor(
        private val titleRes: Int,
        private val titleString: String?,
        val showEdit: Boolean,
    ) : Item {
        constructor(title: Int, showEdit: Boolean = false) : this(title, null, showEdit)
        /**
         * Stores 0 as titleRes; getTitle does not read it because titleString is non-null. Data
         * equality compares both fields, so a resource title and a text title never count as equal
         * contents.
         */
        constructor(title: String, showEdit: Boolean = false) : this(0, title, showEdit)

        fun getTitle(context: Context): String {
            return titleString ?: context.getString(titleRes)
        }
    }

    data class ButtonItem(
        private val labelRes: Int,
        private val labelText: CharSequence?,
        val target: Int,
    ) : Item {
        constructor(labelRes: Int, target: Int) : this(labelRes, null, target)
        /**
         * Stores 0 as labelRes, which getLabel skips because labelText is non-null.
         */
        constructor(labelText: CharSequence, target: Int) : this(0, labelText, target)

        fun getLabel(context: Context): CharSequence {
            return labelText ?: context.getString(labelRes)
        }
    }

    // Only a resource constructor is declared besides the primary one; text messages go through
    // the primary constructor with both fields.
    data class Message(
        private val messageRes: Int,
        private val messageText: CharSequence?
    ) : Item {
        constructor(messageRes: Int) : this(messageRes, null)

        fun getMessage(context: Context): CharSequence {
            return messageText ?: context.getString(messageRes)
        }
    }

    interface Item

    // Each inflater is a singleton of the same function type as headerBindingFactory, so
    // onCreateViewHolder builds every holder by passing the parent and an inflater to
    // BindingViewHolder.
    private object PropertyInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemDetailPropertyBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean) = ItemDetailPropertyBinding.inflate(
            p1,
            p2,
            p3
        )
    }

    private object HeadlineInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemDetailHeadlineBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean) = ItemDetailHeadlineBinding.inflate(
            p1,
            p2,
            p3
        )
    }

    private object MessageInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemDetailMessageBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean) = ItemDetailMessageBinding.inflate(
            p1,
            p2,
            p3
        )
    }

    private object ButtonInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemDetailButtonBinding {
        override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean) = ItemDetailButtonBinding.inflate(
            p1,
            p2,
            p3
        )
    }
}
