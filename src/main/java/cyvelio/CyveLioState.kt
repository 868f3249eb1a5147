/*
 * Screen state holding the contract, IBAN and information from the launch params, plus one Async
 * each for three config flags and the submitted change, all starting Uninitialized.
 */
package cyvelio

import de.miritra.brarator.bankingdetails.IbanInformation
import java.util.UUID
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class CyveLioState(
    val contractId: UUID,
    val iban: String,
    val information: IbanInformation,
    val sepaNotice: Async<Boolean> = Uninitialized,
    val sepaMandateRequired: Async<Boolean> = Uninitialized,
    val allContracts: Async<Boolean> = Uninitialized,
    val change: Async<Unit> = Uninitialized
) : MavericksState {
    /**
     * Lets Mavericks build the initial state straight from CyveLioParams.
     */
    constructor(params: CyveLioParams) : this(
        params.contractId,
        params.iban,
        params.information
    )
}
