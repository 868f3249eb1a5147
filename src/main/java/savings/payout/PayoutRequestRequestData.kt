/*
 * The payout request values that passed validation: contract, amount and date.
 */
package savings.payout

import java.util.Date
import java.util.UUID

data class PayoutRequestRequestData(val contractId: UUID, val amount: Int, val date: Date)
