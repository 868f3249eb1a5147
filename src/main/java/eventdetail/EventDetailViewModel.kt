/*
 * Builds the event detail screen's state by marking the event read and then loading it.
 */
package eventdetail

import app.event.dao.EventRepository
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory

class EventDetailViewModel(
    state: EventDetailState,
    eventRepository: EventRepository
) :
    BaseMvRxViewModel<EventDetailState>(state) {

        init {
            // getEvent is subscribed only after markEventRead completes, so a marking error ends
            // up as Fail without the event being loaded.
            val source = eventRepository.markEventRead(state.id).andThen(eventRepository.getEvent(state.id))
            source.execute { copy(event = it) }
        }

    companion object : MavericksViewModelFactory<EventDetailViewModel, EventDetailState> by hiltMavericksViewModelFactory()
}
