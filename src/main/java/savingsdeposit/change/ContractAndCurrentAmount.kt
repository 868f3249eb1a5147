/*
 * Pairs a loaded contract with its current amount text, also exposed as amountText.
 */
package savingsdeposit.change

import de.miritra.brarator.contract.Contract

data class ContractAndCurrentAmount(
    val contract: Contract,
    val currentAmount: String?
) {
    val amountText: String?
        get() = currentAmount
}
