/*
 * Immutable screen state where each field is a Mavericks `Async` result starting `Uninitialized`.
 * `details` pairs an enquiry id with optional headers whose presence selects the web component.
 */
package enquiry.list

import app.enquiry.EnquiryListItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import floatingactions.FabConfig
import java.util.UUID

data class EnquiriesState(
    val enquiries: Async<List<EnquiryListItem>> = Uninitialized,
    val detailsEnabled: Async<Boolean> = Uninitialized,
    val subjectEnabled: Async<Boolean> = Uninitialized,
    val fabConfig: Async<FabConfig> = Uninitialized,
    val details: Async<Pair<UUID, List<String>?>> = Uninitialized,
    val sentEnquiry: Async<Unit> = Uninitialized
) : MavericksState
