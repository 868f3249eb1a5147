/*
 * Shows events in a RecyclerView list with title, optional picture, start and end time, and a
 * participate or cancel button. As a ListAdapter it diffs each submitted list by event id for
 * identity and by equals for content, rebinding only changed rows. Date and time formats come from
 * the device settings, and clicks reach the listener with the event id.
 */
package app.event.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.BindingViewHolder
import com.brarator.wohnbauprenzlaufriedrich.R
import app.binding.EventItemBinding
import de.miritra.brarator.event.Event
import java.text.DateFormat
import java.util.Locale
import java.util.UUID

class EventAdapter constructor(context: Context, private val listener: EventActionListener) :
        ListAdapter<Event, BindingViewHolder<EventItemBinding>>(object : DiffUtil.ItemCallback<Event>() {
            override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean {
                // Matching ids let an updated event replace its row in place instead of the row
                // being removed and inserted.
                return oldItem.id == newItem.id
            }

        }) {

    // Both formats follow the device's date and time settings as they were when the adapter was
    // created.
    private val dateFormat: DateFormat = android.text.format.DateFormat.getDateFormat(context)
    private val timeFormat: DateFormat = android.text.format.DateFormat.getTimeFormat(context)

    init {
        // Restoring the saved scroll position waits until the adapter has items, so a list that
        // arrives later still returns to where the user was.
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<EventItemBinding> {
        val holder = BindingViewHolder(parent, EventItemBinding::inflate)
        // The labels are the same for every row, so they are set once per holder. The newline
        // lines them up with the two lines written to eventPeriod when binding.
        val periodLabels = holder.binding.eventPeriodLabels
        val labelText = String.format(Locale.US, "%s:\n%s:",
                holder.itemView.context.getString(R.string.event_date_start),
                holder.itemView.context.getString(R.string.event_date_end))
        periodLabels.setText(labelText)
        return holder
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EventItemBinding>, position: Int) {
        val event = getItem(position)
        val context = holder.itemView.context
        holder.binding.eventTitle.setText(event.title)
        holder.binding.eventParticipants.setVisibility(View.GONE)
        if (event.picture != null) {
            holder.binding.eventPicture.setVisibility(View.VISIBLE)
            Glide.with(holder.itemView.context)
                    .load(event.picture)
                    .centerCrop()
                    .into(holder.binding.eventPicture)
        } else {
            // INVISIBLE keeps the picture's space so rows stay aligned. Each branch here sets its
            // views explicitly because a recycled holder still shows the previous event's state.
            holder.binding.eventPicture.setVisibility(View.INVISIBLE)
        }
        if (event.participating) {
            holder.binding.actionParticipate.setBackgroundResource(R.drawable.background_event_cancel)
            holder.binding.actionParticipate.setTextColor(ContextCompat.getColor(context, R.color.text_color_event_cancel))
            holder.binding.actionParticipate.setText(R.string.event_cancel)
        } else {
            holder.binding.actionParticipate.setBackgroundResource(R.drawable.background_event_participate)
            holder.binding.actionParticipate.setTextColor(ContextCompat.getColor(context, R.color.text_color_event_participate))
            holder.binding.actionParticipate.setText(R.string.event_participate)
        }
        val from = context.getString(R.string.pattern_event_date_time, dateFormat.format(event.start), timeFormat.format(event.start))
        val to = context.getString(R.string.pattern_event_date_time, dateFormat.format(event.end), timeFormat.format(event.end))
        holder.binding.eventPeriod.setText(String.format("%s\n%s", from, to))

        // The lambda captures this bind's event, so a click acts on the participating state the
        // row shows until a new list rebinds it.
        holder.binding.actionParticipate.setOnClickListener { v ->
            if (event.participating) {
                listener.cancelParticipation(event.id)
            } else {
                listener.participate(event.id)
            }
        }
        holder.binding.actionDetails.setOnClickListener { v -> listener.showEventDetails(event.id) }
    }

    interface EventActionListener {
        fun participate(id: UUID)
        fun cancelParticipation(id: UUID)
        fun showEventDetails(id: UUID)
    }
}
