/*
 * Mavericks state for choosing an enquiry type: the contract and category being browsed, the async
 * load of matching types, and the async result of a selection.
 */
package app.enquiry.type

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.enquiry.type.EnquiryType
import java.util.UUID

data class EnquiryTypesState(val contractId: UUID,
                             val categoryId: UUID,
                             val types: Async<List<EnquiryType>> = Uninitialized,
                             val select: Async<Triple<EnquiryTypesParams, EnquiryType, Boolean>> = Uninitialized
) : MavericksState {

    /**
     * Lets Mavericks build the initial state from EnquiryTypesParams, with both async fields
     * starting Uninitialized.
     */
    constructor(params: EnquiryTypesParams)
            : this(params.contractId, params.categoryId)
}
