/*
 * Holds one savings contract row for a list; only id and number are always non-null.
 */
package app.contract.dao

import java.util.UUID

data class SavingsAgreementItem(val id: UUID,
                                val number: String,
                                val description: String?,
                                val type: String?,
                                val balance: String?,
                                val representation: Boolean?)
