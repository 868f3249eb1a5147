package app.event.ui

import de.miritra.brarator.event.Event
import l1.b_2
import l1.v_2
import l1.y0_2

/**
 * Starts as y0_2 until the repository delivers upcoming events.
 */
data class EventsState(val events: b_2<List<Event>> = y0_2) : v_2
