/*
 * Holds the Mavericks screen state for one enquiry categorization. It keeps the IDs and flag from
 * EnquiryCategorizationInfoParams, along with an async load result for each referenced entity, and
 * each result starts as Uninitialized. The derived getters use the most specific loaded entity,
 * checking reason, then kind, then type, then category.
 */
package categorization

import app.util.Optional
import app.util.value
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.enquiry.category.RalriRa
import de.miritra.brarator.enquiry.kind.EnquiryKind
import de.miritra.brarator.enquiry.reason.EnquiryReason
import de.miritra.brarator.enquiry.type.EnquiryType
import java.util.UUID

data class EnquiryCategorizationInfoState(
    val contractId: UUID,
    val categoryId: UUID,
    val typeId: UUID?,
    val kindId: UUID?,
    val reasonId: UUID?,
    val complete: Boolean,
    val category: Async<RalriRa> = Uninitialized,
    val type: Async<Optional<EnquiryType>> = Uninitialized,
    val kind: Async<Optional<EnquiryKind>> = Uninitialized,
    val reason: Async<Optional<EnquiryReason>> = Uninitialized,
) : MavericksState {

    /**
     * Lets Mavericks build the initial state directly from the parcelled arguments.
     */
    constructor(params: EnquiryCategorizationInfoParams) : this(
        contractId = params.contractId,
        categoryId = params.categoryId,
        typeId = params.typeId,
        kindId = params.kindId,
        reasonId = params.reasonId,
        complete = params.complete,
    )

    /**
     * Returns the first non-null info in that order. For example, if only the category and type
     * have loaded and the type's info is null, the category's info is used. The result is null
     * when nothing loaded has info.
     */
    val displayName: String? get() {
        return reason()?.value?.info ?: kind()?.value?.info ?: type()?.value?.info ?: category()?.info
    }

    val resolvedComplete: Boolean? get() {
        return reason()?.value?.infoOnly ?: kind()?.value?.infoOnly ?: type()?.value?.infoOnly
        ?: category()?.infoOnly
    }
}
