/*
 * Enumerates the five target values carried by both the params and the state.
 */
package contract.select

enum class ContractSelectTarget {CONTRACT, SELF_SERVICE, ENQUIRY, CONTACTS, DAMAGE_REPORT}
