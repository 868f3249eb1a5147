/*
 * Shows the start screen as one RecyclerView list: an optional welcome row followed by news,
 * events, documents and enquiries, each introduced by a category header. The host calls
 * submitContent, which stores the enquiry flags, flattens the inputs through buildItems and hands
 * the result to submitList. getItemViewType maps each row to a layout resource id,
 * onCreateViewHolder turns that id into a holder, and onBindViewHolder fills the holder and
 * attaches a click handler. Clicks are forwarded to Listener as ids or types. The enquiry flags
 * and the cached date format are shared between holder creation and binding.
 */
package app.start

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.binding.StartCategoryItemBinding
import app.enquiry.EnquiryListItem
import app.enquiry.EnquiryViewHolder
import app.ui.BindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.information.InformationItemViewHolder
import de.miritra.brarator.information.InformationListItem
import de.miritra.brarator.information.InformationListItem.InformationType
import de.miritra.brarator.information.InformationViewHolder
import de.miritra.brarator.profile.Profile
import document.DocumentListItem
import document.DocumentViewHolder
import java.text.DateFormat
import java.util.UUID
import na.BaseBindingViewHolder

class StartListAdapter(
    private val listener: Listener,
) : ListAdapter<StartListAdapter.ListItem, BaseBindingViewHolder<*>>(
    object : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // every pair is treated as the same item; only the contents are compared
            return true
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Both row types are data classes, so this compares the header and "more" flag, or the
            // wrapped data through its own equals.
            return oldItem == newItem
        }
    },
) {
    init {
        // RecyclerView holds back a saved scroll position until the list has rows, so the position
        // is not lost while the list is still empty before the first submitContent.
        stateRestorationPolicy = StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    // The adapter opens nothing itself. It only reports what was tapped as an id, an information
    // type, or a plain "more" event.
    interface Listener {
        fun onInformationItemClicked(type: InformationType, id: UUID)
        fun onInformationCategoryClicked(type: InformationType)
        fun onDocumentItemClicked(id: UUID)
        fun onDocumentsMoreClicked()
        fun onEnquiryItemClicked(id: UUID)
        fun onEnquiriesMoreClicked()
    }

    // Has exactly two implementations: CategoryItem for section headers and DataItem for content
    // rows.
    sealed interface ListItem

    // more is true when a section shows fewer rows than its total counter, and it controls whether
    // the header's "more" link appears.
    private data class CategoryItem(
        val header: Header,
        val more: Boolean,
    ) : ListItem

    private data class DataItem(
        val data: list.ListItem,
    ) : ListItem

    // Filled on first use and reused for every later holder that needs dates, even if a different
    // Context asks.
    private var dateFormatter: DateFormat? = null

    // Read at holder creation and again on every enquiry bind, so it must be set before submitList
    // runs.
    private var enquiryClickable = false
    private var showEnquiryDetails = false
    private var welcomeShown = false

    // Returns the cached format if there is one. Otherwise it takes the user's locale date format
    // from Android and stores it.
    private fun Context.getDateFormat(): DateFormat {
        return dateFormatter ?: android.text.format.DateFormat.getDateFormat(this).apply {
            dateFormatter = this
        }
    }

    // The tapped view is not passed on; only the item's type and id reach the listener.
    private fun onInformationClicked(
        item: InformationListItem,
        view: View,
    ) {
        listener.onInformationItemClicked(item.type, item.id)
    }

    private fun onInformationWithPictureClicked(
        item: InformationListItem,
        view: View,
    ) {
        listener.onInformationItemClicked(item.type, item.id)
    }

    private fun onDocumentClicked(
        document: DocumentListItem,
        view: View,
    ) {
        listener.onDocumentItemClicked(document.id)
    }

    private fun onEnquiryClicked(
        item: EnquiryListItem,
        view: View,
    ) {
        listener.onEnquiryItemClicked(item.id)
    }

    // The cast holds because this is only attached in the category branch of onBindViewHolder. The
    // two information headers open their categories with NEWS and EVENT types, while documents and
    // enquiries use their own "more" callbacks.
    private fun onCategoryClicked(
        item: ListItem,
        view: View,
    ) {
        val header = (item as CategoryItem).header

        when (header) {
            Header.INFORMATION -> {
                listener.onInformationCategoryClicked(InformationType.NEWS)
            }
            Header.EVENTS -> {
                listener.onInformationCategoryClicked(InformationType.EVENT)
            }
            Header.DOCUMENTS -> {
                listener.onDocumentsMoreClicked()
            }
            Header.ENQUIRIES -> {
                listener.onEnquiriesMoreClicked()
            }
        }
    }

    // The holder class chooses the branch. Each branch either sets clickable and clickListener for
    // the shared call at the end, or returns early when the row should have no handler.
    override fun onBindViewHolder(holder: BaseBindingViewHolder<*>, position: Int) {
        val item = getItem(position)
        val clickable: View
        val clickListener: View.OnClickListener
        when (holder) {
            is InformationViewHolder -> {
                // The casts rely on getItemViewType having given this position the layout that
                // produced this holder class.
                item as DataItem
                val information = item.data as InformationListItem
                holder.bind(information)
                clickable = holder.itemView
                clickListener = View.OnClickListener { view ->
                    onInformationClicked(information, view)
                }
            }
            is InformationItemViewHolder -> {
                item as DataItem
                val information = item.data as InformationListItem
                holder.bind(information)
                clickable = holder.itemView
                clickListener = View.OnClickListener { view ->
                    onInformationWithPictureClicked(information, view)
                }
            }
            is DocumentViewHolder -> {
                item as DataItem
                val document = item.data as DocumentListItem
                holder.bind(document)
                clickable = holder.itemView
                clickListener = View.OnClickListener { view ->
                    onDocumentClicked(document, view)
                }
            }
            is WelcomeViewHolder -> {
                item as DataItem
                val welcome = item.data as WelcomeItem
                holder.bind(welcome)
                return
            }
            is EnquiryViewHolder -> {
                item as DataItem
                val enquiry = item.data as EnquiryListItem
                holder.bind(enquiry)
                // A recycled enquiry holder may carry the listener of an earlier bind.
                if (!enquiryClickable) {
                    holder.itemView.setOnClickListener(null)
                    holder.itemView.isClickable = false
                    return
                }
                clickable = holder.itemView
                clickListener = View.OnClickListener { view ->
                    onEnquiryClicked(enquiry, view)
                }
            }
            else -> {
                // Any holder not matched above is a category header, because onCreateViewHolder
                // builds the category binding in its else branch.
                val categoryBinding = holder.binding as StartCategoryItemBinding
                item as CategoryItem
                categoryBinding.startCategory.setText(item.header.labelRes)
                // Visibility is set in both directions because a recycled header may still show
                // the state of an earlier bind.
                if (!item.more) {
                    categoryBinding.startMore.visibility = View.GONE
                    return
                }
                categoryBinding.startMore.visibility = View.VISIBLE
                clickable = categoryBinding.startMore
                clickListener = View.OnClickListener { view ->
                    onCategoryClicked(item, view)
                }
            }
        }

        clickable.setOnClickListener(clickListener)
    }

    // The view type is the layout resource id from getItemViewType. item_start_category has no
    // explicit case and falls into else.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseBindingViewHolder<*> {
        return when (viewType) {
            R.layout.item_enquiries_enquiry ->
                EnquiryViewHolder(
                    parent,
                    enquiryClickable,
                    showEnquiryDetails,
                    parent.context.getDateFormat(),
                )
            R.layout.item_information_information ->
                InformationViewHolder(parent)
            R.layout.item_information_informationwithpicture ->
                InformationItemViewHolder(parent)
            R.layout.item_living_document ->
                DocumentViewHolder(parent, parent.context.getDateFormat())
            R.layout.item_start_welcome ->
                WelcomeViewHolder(parent)
            else ->
                BindingViewHolder(parent, StartCategoryItemBinding::inflate)
        }
    }

    // Sections are added in a fixed order: welcome, news, events, documents, enquiries. An empty
    // list drops its header entirely, even when its counter is positive. Example: 3 news with
    // informationCounter 10 gives a header with more = true, but with informationCounter 3 it
    // gives more = false.
    private fun buildItems(
        news: List<InformationListItem>,
        events: List<InformationListItem>,
        documents: List<DocumentListItem>,
        enquiries: List<EnquiryListItem>,
        profile: Profile,
        informationCounter: Int,
        eventCounter: Int,
        documentsCounter: Int,
        enquiriesCounter: Int,
        showWelcome: Boolean,
    ): List<ListItem> {
        val newList = buildList {
            if (showWelcome) {
                val welcome = WelcomeItem(
                    salutation = profile.salutation,
                    firstName = profile.firstName,
                    lastName = profile.lastName,
                    contractNumber = profile.mainContractNumber,
                )
                add(DataItem(welcome))
            }
            if (news.isNotEmpty()) {
                add(CategoryItem(Header.INFORMATION, more = news.size < informationCounter))
                news.forEach { information ->
                    add(DataItem(information))
                }
            }
            if (events.isNotEmpty()) {
                add(CategoryItem(Header.EVENTS, more = events.size < eventCounter))
                events.forEach { event ->
                    add(DataItem(event))
                }
            }
            if (documents.isNotEmpty()) {
                add(CategoryItem(Header.DOCUMENTS, more = documents.size < documentsCounter))
                documents.forEach { document ->
                    add(DataItem(document))
                }
            }
            if (enquiries.isNotEmpty()) {
                add(CategoryItem(Header.ENQUIRIES, more = enquiries.size < enquiriesCounter))
                enquiries.forEach { enquiry ->
                    add(DataItem(enquiry))
                }
            }
        }
        return newList
    }

    // Only NEWS items that have a picture use the picture layout. Events and items without a
    // picture use the plain information layout.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is DataItem -> {
                when (val data = item.data) {
                    is InformationListItem -> {
                        val hasPicture = (data.picture != null)
                        if (!hasPicture || data.type != InformationType.NEWS) {
                            R.layout.item_information_information
                        } else {
                            R.layout.item_information_informationwithpicture
                        }
                    }
                    is DocumentListItem -> {
                        R.layout.item_living_document
                    }
                    is WelcomeItem -> {
                        R.layout.item_start_welcome
                    }
                    else -> {
                        // Any other data type gets the enquiry layout, so a new kind of row must
                        // be added before this branch.
                        R.layout.item_enquiries_enquiry
                    }
                }
            }
            else -> {
                R.layout.item_start_category
            }
        }
    }

    // The flags are stored before submitList, which diffs the lists and then binds the changed
    // rows. Rows that compare equal are not rebound, so they keep their earlier click setup.
    fun submitContent(
        newsList: List<InformationListItem>,
        eventList: List<InformationListItem>,
        lastDocuments: List<DocumentListItem>,
        lastEnquiries: List<EnquiryListItem>,
        profile: Profile,
        informationCounter: Int,
        eventCounter: Int,
        documentCounter: Int,
        enquiriesCounter: Int,
        isEnquiryClickable: Boolean,
        isShowEnquiryDetails: Boolean,
        isShowWelcome: Boolean,
    ) {
        enquiryClickable = isEnquiryClickable
        showEnquiryDetails = isShowEnquiryDetails
        welcomeShown = isShowWelcome
        val items = buildItems(
            news = newsList,
            events = eventList,
            documents = lastDocuments,
            enquiries = lastEnquiries,
            profile = profile,
            informationCounter = informationCounter,
            eventCounter = eventCounter,
            documentsCounter = documentCounter,
            enquiriesCounter = enquiriesCounter,
            showWelcome = isShowWelcome,
        )
        submitList(items)
    }

    // Only supplies the label text. The order of sections in the list comes from buildItems, not
    // from the order of these entries.
    private enum class Header(
        @StringRes val labelRes: Int,
    ) {
        INFORMATION(labelRes = R.string.title_information),
        EVENTS(labelRes = R.string.title_news_events),
        DOCUMENTS(labelRes = R.string.title_last_documents),
        ENQUIRIES(labelRes = R.string.title_last_enquiries),
    }
}
