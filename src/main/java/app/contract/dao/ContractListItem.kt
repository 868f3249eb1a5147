/*
 * Flat row for one contract; description, type and representation are its only nullable fields.
 */
package app.contract.dao

import java.util.UUID

data class ContractListItem(
    val id: UUID,
    val number: String,
    val contractTypeId: UUID,
    val typeOfContract: String,
    val description: String?,
    val type: String?,
    val representation: Boolean?
)
