/*
 * Loads upcoming events from the repository into EventsState and forwards participation requests.
 * execute turns the stream into Async values, so the fragment reacts to each emission.
 */
package app.event.ui

import app.event.dao.EventRepository
import java.util.UUID
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory

class EventsViewModel(state: EventsState, private val eventRepository: EventRepository) : BaseMvRxViewModel<EventsState>(state) {

    init {
        eventRepository.upcomingEvents.execute { copy(events = it) }
    }

    fun participateInEvent(eventId: UUID) {
        // The call is disposed with the view model; its result is not written into events here.
        eventRepository.participateEvent(eventId).onErrorComplete().subscribe().disposeOnClear()
    }

    fun cancelEvent(eventId: UUID) {
        // onErrorComplete turns a failure into completion, so a failed call leaves no trace in
        // state.
        eventRepository.cancelEvent(eventId).onErrorComplete().subscribe().disposeOnClear()
    }

    /**
     * The Hilt-backed factory builds this view model, with its repository, for fragmentViewModel.
     */
    companion object : MavericksViewModelFactory<EventsViewModel, EventsState> by HiltMavericksViewModelFactory<EventsViewModel, EventsState>(EventsViewModel::class.java)
}
