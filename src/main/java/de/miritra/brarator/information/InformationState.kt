/*
 * Mavericks state for one information screen: the type being listed and the asynchronous load of
 * its items, starting as Uninitialized.
 */
package de.miritra.brarator.information

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.information.InformationListItem.InformationType

data class InformationState(
    val type: InformationType,
    val informationList: Async<List<InformationListItem>> = Uninitialized
) : MavericksState {
    // Initial state built from the fragment arguments
    constructor(type: InformationType) : this(type, Uninitialized)
}
