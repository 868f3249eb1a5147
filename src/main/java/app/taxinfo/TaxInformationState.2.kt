package app.taxinfo

import de.miritra.brarator.savings.Savings
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState

/**
 * View state for tax information fragment.
 *
 * @property savings loaded savings.
 * @property downloadDocument operation result of downloading and saving a document to external storage.
 * @property storagePermission operation result of checking whether app is permitted to write from external storage.
 */
data class TaxInformationState(
        val savings: Async<Savings>,
        val downloadDocument: Async<Unit>,
        val storagePermission: Async<Unit>
) : MavericksState
