/*
 * A failure carrying the payout issues found and the contract actions checked against.
 */
package savings.payout

import de.miritra.brarator.contract.ContractActions

class PayoutRequestException(val issues: Set<PayoutIssue>, val contractActions: ContractActions) : RuntimeException()
