/*
 * Mavericks state of the self-service screen: the contract id, async results for items, form
 * download, certificate order and storage permission, and the pending form id.
 */
package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.PersistState
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class SelfServiceState(
    val contractId: UUID,
    val items: Async<List<SelfServiceListItem>> = Uninitialized,
    val downloadForm: Async<Unit> = Uninitialized,
    val certificateOrder: Async<CertificateRequest> = Uninitialized,
    val storagePermission: Async<Unit> = Uninitialized,
    @PersistState val formToDownload: UUID? = null
) : MavericksState {

    /**
     * Leaves storagePermission and formToDownload at their defaults.
     */
    constructor(contractId: UUID) : this(contractId, Uninitialized, Uninitialized, Uninitialized)
}
