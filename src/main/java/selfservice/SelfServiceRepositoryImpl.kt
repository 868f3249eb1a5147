/*
 * Implements the repository by passing each call to a DAO or the REST service, moving subscription
 * to the io scheduler and, for the form queries, suppressing consecutive equal emissions.
 */
package selfservice

import de.miritra.brarator.selfservice.CertificateRequest
import de.miritra.brarator.selfservice.SelfServiceListItem
import java.util.UUID
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import dagger.Lazy

internal class SelfServiceRepositoryImpl(
    private val certificateDao: CertificateDao,
    private val formDao: FormDao,
    private val restService: Lazy<CertificateService>
) : SelfServiceRepository {

    // All sources are subscribed on the io scheduler
    override fun requestCertificate(id: UUID): Single<CertificateRequest> {
        return restService.get().requestCertificate(id)
            .subscribeOn(Schedulers.io())
    }

    override fun loadCertificates(contractId: UUID): Observable<List<SelfServiceListItem>> {
        return certificateDao.selectCertificates(contractId)
            .subscribeOn(Schedulers.io())
    }

    // Repeated values are dropped
    override fun loadFile(formId: UUID): Observable<FormFile> {
        // Equality is the data class equals, so a new file only passes when label, type, extension
        // or id changes.
        return formDao.selectFile(formId)
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
    }

    override fun countForms(): Observable<Int> {
        // For counts 3, 3, 4 subscribers see 3 then 4.
        return formDao.countForms()
            .subscribeOn(Schedulers.io())
            .distinctUntilChanged()
    }
}
