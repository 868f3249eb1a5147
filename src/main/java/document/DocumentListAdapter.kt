/*
 * Shows document list items in a RecyclerView and reports taps by document id to the listener
 * given at construction. ListAdapter diffs each submitted list with the item callback: rows are
 * matched by id and redrawn only when a field differs. Every view holder gets the same date
 * format, which the adapter creates on the first onCreateViewHolder and keeps in a field.
 */
package document

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.UUID

class DocumentListAdapter(private val listener: OnDocumentClickListener):
ListAdapter<DocumentListItem, DocumentViewHolder>(
        object: DiffUtil.ItemCallback<DocumentListItem>() {
            /**
             * Data-class equality compares every field, including the properties list, so any
             * change to a document redraws its row.
             */
            override fun areContentsTheSame(oldItem: DocumentListItem, newItem: DocumentListItem): Boolean {
                return oldItem == newItem
            }

            /**
             * Matching on id alone lets a changed document keep its row position and animate in
             * place.
             */
            override fun areItemsTheSame(oldItem: DocumentListItem, newItem: DocumentListItem): Boolean {
                return oldItem.id == newItem.id
            }
        }) {

    //--------------------------------------------------------------------------------------------
    // Init
    //--------------------------------------------------------------------------------------------
    /**
     * Initializes the adapter.
     */
    init {
        // Scroll position is restored only once the adapter holds items, so restoring before the
        // data loads cannot leave the list at the top.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    //--------------------------------------------------------------------------------------------
    // Overridden Adapter functions
    //--------------------------------------------------------------------------------------------
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        // The date format comes from the first parent's context and is reused for every later
        // holder.
        return DocumentViewHolder(parent, obtainDateFormat(parent.context))
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        // getItem returns the item of the current list at this position; the assertion turns a
        // null into an immediate exception.
        val item = getItem(position)!!
        holder.bind(item)
        // The listener is set again on each bind and captures this item, so a recycled row reports
        // the id of the document it now shows.
        holder.itemView.setOnClickListener { listener.onDocumentClick(item.id) }
    }

    //--------------------------------------------------------------------------------------------
    // Helper functions
    //--------------------------------------------------------------------------------------------
    /**
     * Date-formatter.
     */
    private var dateFormatter: DateFormat? = null

    /**
     * Obtains the date format.
     *
     * @param context the context to get the format from
     * @return the date format
     */
    private fun obtainDateFormat(context: Context): DateFormat {
        // Lazy cache: the first call reads the user's date setting from the context, and later
        // calls return that same instance.
        var format = dateFormatter

        if (format == null) {
            format = android.text.format.DateFormat.getDateFormat(context)!!
            dateFormatter = format
        }

        return format
    }

    //--------------------------------------------------------------------------------------------
    // Callbacks
    //--------------------------------------------------------------------------------------------
    /**
     * The callback when a document has been tapped.
     */
    interface OnDocumentClickListener {

        fun onDocumentClick(id: UUID)
    }

}
