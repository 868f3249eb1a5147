/*
 * Turns a flat list of documents into RecyclerView rows: a header showing the contract count, then
 * category titles each followed by at most three documents, or a single empty-state row when there
 * are none. submitDocuments builds the rows through buildItems and hands them to ListAdapter,
 * whose DiffUtil callback decides which rows changed. getItemViewType maps each row kind to a
 * layout id, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and
 * routes clicks to the Listener. One lazily created DateFormat is shared by every document holder.
 */
package brarator.living

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.LivingCategoryItemBinding
import app.binding.ItemLivingHeaderBinding
import app.binding.ItemLivingNoDocumentsBinding
import com.brarator.wohnbauprenzlaufriedrich.R
import document.DocumentListItem
import document.DocumentViewHolder
import app.ui.BindingViewHolder
import na.BaseBindingViewHolder
import java.text.DateFormat
import java.util.UUID

/**
 * defaultCategory labels documents without a category of their own, and is turned back into a null
 * filter when its "all" button is clicked.
 */
class LivingListAdapter(private val listener: Listener, private val defaultCategory: String) :
    ListAdapter<LivingListAdapter.ListItem, BaseBindingViewHolder<*>>(object : DiffUtil.ItemCallback<ListItem>() {
        /**
         * Returns true for any new item when the old one is an EmptyItem or a Category, so those
         * rows are matched by position; headers and documents must be equal to match.
         */
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when (oldItem) {
            is EmptyItem -> true
            is Category -> true
            is Header -> oldItem == newItem
            is Document -> oldItem == newItem
        }

        /**
         * Headers always count as unchanged, and documents only compare ids here, so a document
         * whose other fields change but keeps its id is not rebound.
         */
        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = when {
            oldItem is Header && newItem is Header -> true
            oldItem is Category && newItem is Category -> oldItem == newItem
            oldItem is Document && newItem is Document -> oldItem.document.id == newItem.document.id
            oldItem is EmptyItem && newItem is EmptyItem -> oldItem == newItem
            else -> false
        }
    }) {

    init {
        // prevent state restoration while the submitted list is empty
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    companion object

    // Callbacks for the header buttons, document taps and category filtering, all invoked from
    // click listeners set in this adapter.
    interface Listener {
        fun onAddClickListener()
        fun onSearchClickListener()
        fun onRefreshClickListener()
        fun onDocumentOpen(documentId: UUID)
        /**
         * Receives null when the clicked category is the default one.
         */
        fun onCategoryFilter(category: String?)
    }

    // Cached by getDateFormat on first use and reused for all later document holders.
    private var dateFormat: DateFormat? = null

    // viewType is the layout id from getItemViewType; item_living_document has no branch of its
    // own and falls to the DocumentViewHolder case.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> = when (viewType) {
        R.layout.item_living_header -> BindingViewHolder(parent, ItemLivingHeaderBinding::inflate).also {
            it.binding.addButton.setOnClickListener { listener.onAddClickListener() }
            it.binding.refreshButton.setOnClickListener { listener.onRefreshClickListener() }
            it.binding.actionSearch.setOnClickListener { listener.onSearchClickListener() }
        }
        R.layout.item_living_category -> BindingViewHolder(parent, LivingCategoryItemBinding::inflate)
        R.layout.item_living_no_documents -> BindingViewHolder(parent, ItemLivingNoDocumentsBinding::inflate)
        else -> parent.context.getDateFormat().let { DocumentViewHolder(parent, it) }
    }

    // Each branch casts getItem(position) to the row type that getItemViewType paired with this
    // holder's layout.
    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        when {
            holder is DocumentViewHolder -> {
                val item = getItem(position) as Document
                holder.bind(item.document)
                // The listener is reset on every bind so a recycled holder opens the document now
                // shown.
                holder.itemView.setOnClickListener {
                    listener.onDocumentOpen(item.document.id)
                }
            }
            holder.binding is LivingCategoryItemBinding -> {
                val binding: LivingCategoryItemBinding = holder.binding as LivingCategoryItemBinding
                val item = getItem(position) as Category

                if (item.more) {
                    binding.documentAll.setOnClickListener {
                        listener.onCategoryFilter(if (item.category != defaultCategory) item.category else null)
                    }
                    binding.documentAll.visibility = View.VISIBLE
                } else {
                    binding.documentAll.setOnClickListener(null)
                    binding.documentAll.visibility = View.GONE
                }

                // Position 0 is always the header, so position 1 is the first category and needs
                // no extra spacing above it.
                binding.categorySpacing.visibility = if (position == 1) View.GONE else View.VISIBLE
                binding.documentCategory.text = item.category
            }
            holder.binding is ItemLivingHeaderBinding -> {
                val binding: ItemLivingHeaderBinding = holder.binding as ItemLivingHeaderBinding
                val item = getItem(position) as Header

                // Wraps the search icon drawable and tints it with colorSecondary before putting
                // it back on the view.
                binding.actionSearch.drawable.let {
                    val wrapped = DrawableCompat.wrap(it)
                    DrawableCompat.setTint(
                        wrapped,
                        ContextCompat.getColor(binding.root.context, R.color.colorSecondary)
                    )

                    binding.actionSearch.setImageDrawable(wrapped)
                }

                // The plural form is chosen by contractCount, which is also passed as the
                // quantity.
                binding.addButton.text = holder.itemView.context.resources.getQuantityString(
                    R.plurals.numberOfMyContracts,
                    item.contractCount
                )
            }
        }
    }

    // The layout id doubles as the view type, so onCreateViewHolder can switch on it directly.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is Document -> R.layout.item_living_document
        is Category -> R.layout.item_living_category
        is Header -> R.layout.item_living_header
        EmptyItem -> R.layout.item_living_no_documents
    }

    // Equality and hashCode are delegated to the wrapped DocumentListItem.
    private class Document(val document: DocumentListItem) : ListItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Document) return false

            if (document != other.document) return false

            return true
        }

        override fun hashCode(): Int = document.hashCode()

        override fun toString(): String = "Document(document=$document)"
    }

    private data class Category(val category: String, val more: Boolean = false) : ListItem

    // Two headers are equal when their contract counts match.
    private class Header(val contractCount: Int) : ListItem {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Header) return false

            return contractCount == other.contractCount
        }

        override fun hashCode(): Int = contractCount.hashCode()

        override fun toString(): String = "Header(contractCount=$contractCount)"
    }

    // Shown in place of all category and document rows when buildItems returns nothing.
    private object EmptyItem : ListItem

    sealed interface ListItem

    // The format comes from the first context that asks and is then kept in dateFormat.
    private fun Context.getDateFormat(): DateFormat =
        dateFormat ?: android.text.format.DateFormat.getDateFormat(this).also { dateFormat = it }

    // The result always starts with one Header, followed by either one EmptyItem or the grouped
    // rows.
    fun submitDocuments(documents: List<DocumentListItem>, contractCount: Int) {
        val items = buildItems(documents)

        // Capacity covers the header plus the rows, and at least two for the header-and-empty
        // case.
        val list = ArrayList<ListItem>((items.size + 1).coerceAtLeast(2))
        list += Header(contractCount)
        when {
            items.isEmpty() -> list += EmptyItem
            else -> list += items
        }

        submitList(list)
    }

    // Groups consecutive documents by category, so documents must arrive ordered by category to
    // get one title per category.
    private fun buildItems(documents: List<DocumentListItem>): List<ListItem> {
        val items = mutableListOf<ListItem>()
        var currentCategory: String? = null
        var currentCategoryItem: Category? = null
        var currentCategoryItemCount = 0

        documents.forEach { document ->
            if (document.getCategoryOrDefault(defaultCategory) != currentCategory) {
                // A category change starts a new group: a fresh Category row and a counter reset
                // to zero.
                currentCategory = document.getCategoryOrDefault(defaultCategory)
                currentCategoryItem = Category(currentCategory!!)
                currentCategoryItemCount = 0
                items += currentCategoryItem!!
            }

            // Documents one to three of a group become rows; from the fourth on, the group's
            // Category is swapped for a copy with more set. For A, A, A, A, B this yields
            // Category(A, more), three A documents, Category(B), one B document.
            when (++currentCategoryItemCount) {
                in 1..3 -> items += Document(document)
                else -> items.replaceAll { expandCategory(currentCategoryItem, it) }
            }
        }

        return items
    }

    // The when compares by equality, so any Category equal to the unexpanded one is replaced; once
    // replaced, the copy no longer matches and later calls leave it as is.
    private fun expandCategory(category: Category?, item: ListItem): ListItem = when(item) {
        category -> category!!.copy(more = true)
        else -> item
    }
}
