/*
 * Parcelable pair of contract and category ids that seeds EnquiryTypesState and is returned in its
 * selection result.
 */
package app.enquiry.type

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnquiryTypesParams(val contractId: UUID,
                              val categoryId: UUID) : Parcelable
