/*
 * Contract record parsed by Moshi with a generated adapter. Its address fields satisfy AppStrings,
 * so a contract can go wherever an address is expected. Nullable fields may be missing or null in
 * JSON; id, number, contractTypeId and position are required.
 */
package de.miritra.brarator.contract

import com.squareup.moshi.JsonClass
import app.base.AppStrings
import app.sync4.UuidEntity
import java.util.UUID

@JsonClass(generateAdapter = true)
data class Contract(
    override val id: UUID,
    val number: String,
    val contractTypeId: UUID,
    val description: String?,
    val type: String?,
    override val street1: String?,
    override val street2: String?,
    override val street3: String?,
    override val postalCode: String?,
    override val city: String?,
    val properties: List<ContractPropertyGroup>?,
    val damageReportUrl: String?,
    val balance: String?,
    val representation: Boolean?,
    val position: Int
): UuidEntity, AppStrings
