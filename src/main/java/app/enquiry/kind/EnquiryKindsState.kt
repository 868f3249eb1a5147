/*
 * Holds the screen's three ids plus two Async results, the kind list and the selection Triple.
 * Both results start as Uninitialized until the view model runs its queries.
 */
package app.enquiry.kind

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.enquiry.kind.EnquiryKind
import java.util.UUID

data class EnquiryKindsState(
    val contractId: UUID,
    val categoryId: UUID,
    val typeId: UUID,
    val kinds: Async<List<EnquiryKind>> = Uninitialized,
    val select: Async<Triple<EnquiryKindsParams, EnquiryKind, Boolean>> = Uninitialized
) : MavericksState {

    /**
     * Builds the initial state from the passed params and leaves both Async fields at
     * Uninitialized.
     */
    constructor(params: EnquiryKindsParams) : this(
        contractId = params.contractId,
        categoryId = params.categoryId,
        typeId = params.typeId
    )

}
