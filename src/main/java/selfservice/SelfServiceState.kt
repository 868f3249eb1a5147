package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import l1.b_2
import l1.q0_2
import l1.v_2
import l1.y0_2

/**
 * Every async field starts unset until its load reports.
 */
data class SelfServiceState(
    val contractId: UUID,
    val items: b_2<List<SelfServiceListItem>> = y0_2,
    val downloadForm: b_2<Unit> = y0_2,
    val certificateOrder: b_2<CertificateRequest> = y0_2,
    val storagePermission: b_2<Unit> = y0_2,
    @q0_2 val formToDownload: UUID? = null
) : v_2 {

    /**
     * Leaves the permission request unset and no form pending.
     */
    constructor(contractId: UUID) : this(contractId, y0_2, y0_2, y0_2)
}
