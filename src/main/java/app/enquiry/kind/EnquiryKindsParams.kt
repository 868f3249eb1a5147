/*
 * A Parcelable set of contract, category and type ids that seeds EnquiryKindsState.
 */
package app.enquiry.kind

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class EnquiryKindsParams(
    val contractId: UUID,
    val categoryId: UUID,
    val typeId: UUID,
) : Parcelable
