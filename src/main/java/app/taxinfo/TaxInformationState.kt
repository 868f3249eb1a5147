package app.taxinfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.savings.Savings

/**
 * Each async starts Uninitialized, and the fragment only fills the views once savings becomes
 * Success.
 */
data class TaxInformationState(
    val savings: Async<Savings> = Uninitialized,
    val downloadDocument: Async<Unit> = Uninitialized,
    val storagePermission: Async<Unit> = Uninitialized
) : MavericksState
