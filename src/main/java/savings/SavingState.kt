/*
 * Holds the savings screen's immutable Mavericks state: a polled flag plus four Async results,
 * each Uninitialized until set.
 */
package savings

import app.contract.dao.SavingsAgreementItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.savings.Savings
import floatingactions.FabConfig

data class SavingState(
    val hasPolled: Boolean,
    val savings: Async<Savings> = Uninitialized,
    val agreements: Async<List<SavingsAgreementItem>> = Uninitialized,
    val fabConfig: Async<FabConfig> = Uninitialized,
    val poll: Async<Unit> = Uninitialized
) : MavericksState {
    /**
     * Any positive count counts as polled, so 3 gives true while 0 or -1 gives false.
     */
    constructor(hasPolled: Int) : this(hasPolled > 0)
}
