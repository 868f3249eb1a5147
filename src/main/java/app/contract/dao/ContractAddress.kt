/*
 * Holds a contract's five nullable address fields as AppStrings values.
 */
package app.contract.dao

import app.base.AppStrings

data class ContractAddress(
    override val street1: String? = null,
    override val street2: String? = null,
    override val street3: String? = null,
    override val postalCode: String? = null,
    override val city: String? = null
) : AppStrings {

    /**
     * Checks only for null, so any field holding a string, even a blank one, makes this false.
     */
    val isEmpty get() = street1 == null && street2 == null && street3 == null && postalCode == null && city == null
}
