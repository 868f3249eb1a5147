/*
 * Holds each loaded input of the screen as an Async value, Uninitialized until its stream reports.
 * Optional wraps values that may be absent, such as the terms label or the single contract id.
 */
package app.menu

import app.attachment.WebComponent
import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.UUID

data class NavigationMoreState(
    val savings: Async<Boolean> = Uninitialized,
    val webComponents: Async<Set<WebComponent>> = Uninitialized,
    val terms: Async<Boolean> = Uninitialized,
    val termsLabel: Async<Optional<String>> = Uninitialized,
    val disclaimer: Async<Boolean> = Uninitialized,
    val openContacts: Async<Optional<UUID>> = Uninitialized,
    val logout: Async<Unit> = Uninitialized
) : MavericksState
