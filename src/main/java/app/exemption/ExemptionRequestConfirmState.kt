/*
 * Holds the inputs of an exemption request together with the progress of submitting it, which
 * starts as Uninitialized.
 */
package app.exemption

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.Date

data class ExemptionRequestConfirmState(
    val single: Boolean,
    val amount: Int,
    val startDate: Date,
    val endDate: Date?,
    val submit: Async<Unit> = Uninitialized
) : MavericksState {
    /**
     * Copies the four request fields from the params, so submit keeps its Uninitialized default.
     */
    constructor(params: ExemptionRequestParams) : this(
        params.single,
        params.amount,
        params.startDate,
        params.endDate
    )
}
