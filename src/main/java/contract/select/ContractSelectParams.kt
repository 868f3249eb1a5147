/*
 * Parcelable bundle of the four selection inputs, which ContractSelectState's secondary
 * constructor unpacks field by field.
 */
package contract.select

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContractSelectParams(val target: ContractSelectTarget, val contractTypeId: UUID?, val representation: Boolean?, val backwards: Boolean) : Parcelable
