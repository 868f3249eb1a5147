/*
 * Turns a flat list of enquiries into a RecyclerView list with status headers and binds both kinds
 * of row. submitEnquiries builds the mixed list of StatusItem and EnquiryItem entries, stores the
 * display flags and hands the list to ListAdapter, which diffs it against the previous one.
 * getItemViewType reports layout ids, which onCreateViewHolder uses to pick the holder type.
 * onBindViewHolder fills headers directly and delegates enquiry rows to EnquiryViewHolder, wiring
 * clicks to the listener only when actions are shown.
 */
package enquiry.list

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemEnquiriesStatusBinding
import app.enquiry.EnquiryListItem
import app.enquiry.EnquiryViewHolder
import app.ui.BindingViewHolder
import na.BaseBindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R
import java.text.DateFormat
import java.util.UUID

class EnquiryListAdapter(private val unsentLabel: String, private val errorLabel : String,
                         private val listener: OnEnquiryClickListener) :
    ListAdapter<EnquiryListAdapter.ListItem, BaseBindingViewHolder<*>>(
        object : DiffUtil.ItemCallback<ListItem>() {
            /**
             * Headers are matched by their text and enquiries by id, so a header and an enquiry
             * never count as the same row.
             */
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return when {
                    oldItem is StatusItem && newItem is StatusItem -> oldItem.status == newItem.status
                    oldItem is EnquiryItem && newItem is EnquiryItem -> oldItem.enquiry.id == newItem.enquiry.id
                    else -> false
                }
            }

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
                return when {
                    // A header's only content is its text, which areItemsTheSame already compared.
                    oldItem is StatusItem && newItem is StatusItem -> true
                    oldItem is EnquiryItem && newItem is EnquiryItem -> oldItem.enquiry == newItem.enquiry
                    else -> false
                }
            }
        }) {

    // Cached on first use by getDateFormat and then shared by every enquiry holder this adapter
    // creates.
    private var dateFormat: DateFormat? = null
    private var showActions = false
    private var showTimestamps = false

    init {
        // RecyclerView holds back restoring a saved scroll position until the adapter has items,
        // so the position is not lost before the first list arrives.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    private val Context.getDateFormat: DateFormat
        get() = dateFormat ?: android.text.format.DateFormat.getDateFormat(this).also {
            dateFormat = it
        }

    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        when (val item = getItem(position)) {
            is StatusItem -> (holder.binding as ItemEnquiriesStatusBinding).run {
                // Bottom padding is the base for both sides; reading the top instead would double
                // it again on every rebind. With a bottom of 8, the top becomes 16 for later
                // headers and stays 8 for the header at position 0.
                val padding = text.paddingBottom
                text.text = item.status
                // Every status header except the first one gets double top padding
                text.setPadding(text.paddingLeft,
                    padding.let { if (position != 0) 2 * it else it },
                    text.paddingRight, padding)
            }
            is EnquiryItem -> (holder as EnquiryViewHolder).run {
                val enquiry = item.enquiry
                bind(enquiry)
                // Clicks are wired only when actions are shown.
                if (showActions) {
                    itemView.setOnClickListener { listener.onEnquiryClick(enquiry.id) }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> = when (viewType) {
        // The view type is a layout id from getItemViewType; any other id gets an enquiry holder.
        R.layout.item_enquiries_status -> BindingViewHolder<ItemEnquiriesStatusBinding>(
            parent, ItemEnquiriesStatusBinding::inflate)
        else -> EnquiryViewHolder(parent,
            showActions, showTimestamps, parent.context.getDateFormat)
    }

    // Headers are added only where the label differs from the previous item's, so the input must
    // already be grouped by state; otherwise the same label appears as several headers. For
    // example, the labels UNSENT, UNSENT, X give a header showing unsentLabel, two enquiries, a
    // header X and one enquiry.
    fun submitEnquiries(enquiries: List<EnquiryListItem>, showActions: Boolean,
                        showTimestamps: Boolean) {
        var stateLabel: String? = null
        // A status header is inserted whenever the state label changes
        val list = enquiries.flatMap {
            sequence {
                it.takeIf { it.stateLabel != stateLabel }?.run {
                    stateLabel = this.stateLabel
                    yield(when(stateLabel) {
                        "UNSENT" -> StatusItem(unsentLabel)
                        "ERROR" -> StatusItem(errorLabel)
                        else -> StatusItem(stateLabel!!)
                    })
                }
                yield(EnquiryItem(it))
            }
        }
        // Stored before submitList so holders created for the new list use these values.
        this.showActions = showActions
        this.showTimestamps = showTimestamps
        submitList(list)
    }

    override fun getItemViewType(position: Int): Int = when(val item = getItem(position)) {
        is StatusItem -> R.layout.item_enquiries_status
        is EnquiryItem -> R.layout.item_enquiries_enquiry
    }

    interface OnEnquiryClickListener {

        fun onEnquiryClick(id: UUID)

    }

    private data class EnquiryItem(val enquiry: EnquiryListItem) : ListItem

    private data class StatusItem(val status: String) : ListItem

    sealed interface ListItem
}
