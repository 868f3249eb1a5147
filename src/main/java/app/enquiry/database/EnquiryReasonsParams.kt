/*
 * Holds the four selection ids as a Parcelable; EnquiryReasonsState builds its initial state from
 * it.
 */
package app.enquiry.database

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
data class EnquiryReasonsParams(
	val contractId: UUID,
	val categoryId: UUID,
	val typeId: UUID,
	val kindId: UUID
) : Parcelable
