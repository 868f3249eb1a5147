package app.event.ui

import de.miritra.brarator.event.Event
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

/**
 * Starts as Uninitialized until the repository delivers upcoming events.
 */
data class EventsState(val events: Async<List<Event>> = Uninitialized) : MavericksState
