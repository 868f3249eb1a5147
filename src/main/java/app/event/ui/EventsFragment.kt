/*
 * Shows the upcoming events as a list, or a no-content view when the list is empty, and turns taps
 * in each row into navigation or view model calls. invalidate reads the view model's events state
 * and switches between the two views, passing loaded items to the adapter. The adapter reports row
 * actions back to this fragment, which sends participate and cancel to the view model and opens
 * details itself.
 */
package app.event.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.openEventDetail
import app.binding.EventsBinding
import app.ui.BaseListFragment
import app.home.HomeTab
import app.home.HomeTabProvider
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.event.detail.EventDetailActivity
import java.util.UUID
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.airbnb.mvrx.Success

/**
 * The fragment passes itself to the adapter in createAdapter, so it receives every row action.
 */
class EventsFragment :
    BaseListFragment<EventsBinding, EventAdapter>(EventsBinding::eventList, EventsBinding::inflate),
    MavericksView,
    HomeTabProvider,
    EventAdapter.EventActionListener {

    private val viewModel: EventsViewModel by fragmentViewModel()

    override fun invalidate() {
        withState(viewModel) {
            // Only the Success case changes any view; any other value of events leaves both views and
            // the adapter as they were.
            when (val it = it.events) {
                is Success -> if (it().isNotEmpty()) {
                    binding.noContent.visibility = View.INVISIBLE
                    recyclerView.visibility = View.VISIBLE
                    adapter.submitList(it())
                } else {
                    // An empty list skips submitList, so the adapter keeps its previous items and
                    // only the list view is hidden.
                    binding.noContent.visibility = View.VISIBLE
                    recyclerView.visibility = View.INVISIBLE
                }
                else -> Unit
            }
        }
    }

    override fun homeTab(): HomeTab = HomeTab.CALENDAR

    override fun createAdapter(): EventAdapter {
        return EventAdapter(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If gap_large cannot be loaded, getDrawable returns null, setDrawable is skipped, and the
        // decoration keeps its default divider.
        val decorator = DividerItemDecoration(requireContext(), layoutManager.orientation)
        ResourcesCompat.getDrawable(resources, R.drawable.gap_large, null)?.let(decorator::setDrawable)
        recyclerView.addItemDecoration(decorator)
    }

    override fun showEventDetails(id: UUID) = openEventDetail(id, EventDetailActivity.Parent.EVENTS)

    /**
     * The shown list changes only when upcomingEvents emits again, because the view model does not
     * write this result into events.
     */
    override fun participate(id: UUID) = viewModel.participateInEvent(id)

    override fun cancelParticipation(id: UUID) = viewModel.cancelEvent(id)
}
