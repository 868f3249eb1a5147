package savingsdeposit.change

import de.miritra.brarator.contract.ContractActions

/**
 * An exception caused by the user submitting invalid input in the fields.
 */
class ChangeValidationException(
    val issues: Set<ChangeIssue>,
    val contractActions: ContractActions
) : RuntimeException()
