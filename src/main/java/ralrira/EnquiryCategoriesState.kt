package ralrira

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.enquiry.category.RalriRa
import java.util.UUID

/**
 * Screen state for choosing an enquiry category within one contract; the contract id is required
 * and fixed for the state's lifetime.
 */
data class EnquiryCategoriesState(
  val contractId: UUID,
  val categories: Async<List<RalriRa>> = Uninitialized,
  
  /**
   * Contract id, selected category and whether enquiry types exist for that category and contract.
   */
  val select: Async<Triple<UUID, RalriRa, Boolean>> = Uninitialized,
) : MavericksState {
  constructor(contractId: UUID) : this(contractId, Uninitialized)
}
