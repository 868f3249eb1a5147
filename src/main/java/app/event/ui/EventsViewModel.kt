package app.event.ui

import app.event.dao.EventRepository
import java.util.UUID
import l1.i_2
import l1.k0
import m1.d_2

class EventsViewModel(state: EventsState, private val eventRepository: EventRepository) : i_2<EventsState>(state) {

    init {
        // Runs once per view model, so every later emission replaces events through copy.
        eventRepository.getUpcomingEvents().t { copy(events = it) }
    }

    fun participateInEvent(eventId: UUID) {
        // The call's result goes through q and is not written into events here.
        eventRepository.participateEvent(eventId).y().let(::q)
    }

    fun cancelEvent(eventId: UUID) {
        eventRepository.cancel(eventId).y().let(::q)
    }

    companion object : k0<EventsViewModel, EventsState> by d_2<EventsViewModel, EventsState>(EventsViewModel::class.java)
}
