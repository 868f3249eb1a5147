/*
 * address holds the loaded profile address, and update holds the outcome of the latest submit.
 */
package app.profile.address

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class ProfileAddressEditState(
    val address: Async<ProfileAddress> = Uninitialized,
    val update: Async<ProfileAddress> = Uninitialized,
) : MavericksState
