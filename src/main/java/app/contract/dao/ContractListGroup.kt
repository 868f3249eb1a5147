/*
 * Bundles the list items of one contract type with a nullable representation flag.
 */
package app.contract.dao

import de.miritra.brarator.contract.ContractType

data class ContractListGroup(
    val contractType: ContractType,
    val representation: Boolean?,
    val contracts: List<ContractListItem>
) {
    /**
     * Returns the contracts list itself, not a copy.
     */
    fun getContractList() = contracts
}
