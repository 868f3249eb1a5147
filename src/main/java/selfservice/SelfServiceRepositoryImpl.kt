package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import sa.l_2
import sa.r_2

internal class SelfServiceRepositoryImpl(
    private val certificateDao: CertificateDao,
    private val formDao: FormDao,
    private val restService: n6.a_2<CertificateService>
) : SelfServiceRepository {

    // All sources are subscribed on the io scheduler
    override fun requestCertificate(id: UUID): r_2<CertificateRequest> {
        return restService.get().requestCertificate(id)
            .v(mb.a_2.c())
    }

    /**
     * The list follows the stored certificates for one contract as they change.
     */
    override fun loadCertificates(contractId: UUID): l_2<List<SelfServiceListItem>> {
        return certificateDao.selectCertificates(contractId)
            .m0(mb.a_2.c())
    }

    // Repeated values are dropped
    override fun loadFile(formId: UUID): l_2<FormFile> {
        // Without the duplicate drop, an unchanged row would trigger the same download again.
        return formDao.selectFile(formId)
            .m0(mb.a_2.c())
            .u()
    }

    override fun countForms(): l_2<Int> {
        return formDao.countForms()
            .m0(mb.a_2.c())
            .u()
    }
}
