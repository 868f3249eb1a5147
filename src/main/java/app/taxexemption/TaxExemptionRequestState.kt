/*
 * Screen state with two async results: whether a single or married choice is offered, and the
 * latest validation outcome.
 */
package app.taxexemption

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class TaxExemptionRequestState(
    val typeSelection: Async<Boolean> = Uninitialized,
    val validate: Async<TaxExemptionRequestData> = Uninitialized,
) : MavericksState
