package de.miritra.brarator.bankingdetails.checkiban

import app.util.Optional
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import java.util.UUID

/**
 * contractInfo is the configured IBAN notice, check the result of the last submitted IBAN.
 */
data class CheckIbanState(
    val contractId: UUID,
    val hint: String?,
    val contractInfo: Async<Optional<String>> = Uninitialized,
    val check: Async<CheckedIban> = Uninitialized
) : MavericksState {

    /**
     * Mavericks builds the first state from the fragment's CheckIbanArgs through this constructor;
     * contractInfo and check start Uninitialized.
     */
    constructor(args: CheckIbanArgs) : this(args.contractId, args.hint)
}
