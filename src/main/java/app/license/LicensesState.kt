/*
 * Screen state holding the license load, which stays Uninitialized until the view model's request
 * starts.
 */
package app.license

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class LicensesState(val licenses: Async<List<License>> = Uninitialized) : MavericksState
