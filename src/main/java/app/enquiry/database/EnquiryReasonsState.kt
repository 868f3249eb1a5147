/*
 * Holds the reasons screen state: the fixed ids plus two Async slots, one for the loaded reason
 * list and one for the chosen reason paired with its ids.
 */
package app.enquiry.database

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.enquiry.reason.EnquiryReason
import java.util.UUID

data class EnquiryReasonsState(
	val contractId: UUID,
	val categoryId: UUID,
	val typeId: UUID,
	val kindId: UUID,
	val reasons: Async<List<EnquiryReason>> = Uninitialized,
	val select: Async<Pair<EnquiryReasonsParams, EnquiryReason>> = Uninitialized
) : MavericksState {
	/**
	 * Builds the initial state from params, leaving both Async slots Uninitialized.
	 */
	constructor(params: EnquiryReasonsParams) : this(
		contractId = params.contractId,
		categoryId = params.categoryId,
		typeId = params.typeId,
		kindId = params.kindId
	)
}
