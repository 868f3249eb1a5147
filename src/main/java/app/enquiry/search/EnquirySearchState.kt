/*
 * Holds the enquiry search screen state: asynchronous list results, two config flags, details
 * keyed by enquiry id, and the search text.
 */
package app.enquiry.search

import app.enquiry.EnquiryListItem
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.Uninitialized
import java.util.UUID

data class EnquirySearchState(
    val enquiries: Async<List<EnquiryListItem>> = Uninitialized,
    val detailsEnabled : Async<Boolean> = Uninitialized,
    val subjectEnabled : Async<Boolean> = Uninitialized,
    val details : Async<Pair<UUID, List<String>?>> = Uninitialized,

    @PersistState
    val currentSearch: String? = null,
) : MavericksState
