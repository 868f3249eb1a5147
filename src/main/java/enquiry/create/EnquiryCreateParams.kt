package enquiry.create

import android.os.Parcelable
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Parcelable, so it can be passed as screen arguments; type, kind and reason are set only when
 * the user went that deep into the categorization.
 */
@Parcelize
data class EnquiryCreateParams(
    val contractId: UUID,
    val categoryId: UUID,
    val typeId: UUID?,
    val kindId: UUID?,
    val reasonId: UUID?
) : Parcelable
