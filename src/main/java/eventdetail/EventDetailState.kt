/*
 * State of the event detail screen: the event's UUID and its load result, which is Uninitialized
 * until loading starts.
 */
package eventdetail

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.event.Event
import java.util.UUID

data class EventDetailState(
    val id: UUID,
    val event: Async<Event> = Uninitialized
) : MavericksState {
    constructor(id: UUID) : this(id, Uninitialized)
}
