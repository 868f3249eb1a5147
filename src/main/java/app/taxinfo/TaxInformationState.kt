package app.taxinfo

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized
import de.miritra.brarator.savings.Savings

/**
 * View state for tax information fragment. Each async starts Uninitialized, and the fragment only
 * fills the views once savings becomes Success.
 *
 * @property savings loaded savings.
 * @property downloadDocument operation result of downloading and saving a document to external storage.
 * @property storagePermission operation result of checking whether app is permitted to write from external storage.
 */
data class TaxInformationState(
    val savings: Async<Savings> = Uninitialized,
    val downloadDocument: Async<Unit> = Uninitialized,
    val storagePermission: Async<Unit> = Uninitialized
) : MavericksState
