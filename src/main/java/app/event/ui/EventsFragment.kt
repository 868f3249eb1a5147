package app.event.ui

import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import app.base.openEventDetail
import app.binding.EventsBinding
import app.common.BaseFragment
import app.home.HomeTab
import app.home.HomeTabProvider
import com.brarator.wohnbauprenzlaufriedrich.R
import de.miritra.brarator.event.detail.EventDetailActivity
import java.util.UUID
import l1.b0_2
import com.airbnb.mvrx.fragmentViewModel
import l1.v0_2
import l1.x0_2

class EventsFragment :
    BaseFragment<EventsBinding, EventAdapter>(EventsBinding::eventList, EventsBinding::inflate),
    b0_2,
    HomeTabProvider,
    EventAdapter.EventActionListener {

    private val viewModel: EventsViewModel by fragmentViewModel()

    override fun invalidate() {
        v0_2.a(viewModel) {
            // Only the x0_2 case changes any view; any other value of events leaves both views and
            // the adapter as they were.
            when (val it = it.events) {
                is x0_2 -> if (it.a().isNotEmpty()) {
                    // INVISIBLE rather than GONE keeps each view's layout space, so switching
                    // between list and empty message does not shift the layout.
                    binding.noContent.visibility = View.INVISIBLE
                    eventList.visibility = View.VISIBLE
                    // The adapter is updated only for a non-empty list, so after an empty result
                    // it still holds the previous items, hidden behind noContent.
                    adapter.updateEvents(it.a())
                } else {
                    binding.noContent.visibility = View.VISIBLE
                    eventList.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getNavigationType(): HomeTab = HomeTab.CALENDAR

    override fun createAdapter(): EventAdapter {
        return EventAdapter(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val decorator = DividerItemDecoration(requireContext(), layoutManager.orientation)
        // If the gap drawable cannot be loaded, the decoration keeps its default divider instead
        // of failing.
        ResourcesCompat.getDrawable(resources, R.drawable.gap_large, null)?.let(decorator::setDrawable)
        eventList.addItemDecoration(decorator)
    }

    override fun showEventDetails(id: UUID) = openEventDetail(id, EventDetailActivity.Parent.EVENTS)

    override fun participate(id: UUID) = viewModel.participateInEvent(id)

    override fun cancelParticipation(id: UUID) = viewModel.cancelEvent(id)
}
