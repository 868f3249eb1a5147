/*
 * Serves contract data from two Room DAOs and sends contract changes to a REST service. Every read
 * returns an Observable subscribed on the IO scheduler, so DAO queries never run on the caller's
 * thread. The single-item and type reads also drop consecutive equal emissions. Every write
 * formats its dates through formatDate and returns a Completable whose errors pass through
 * toErrorCompletable. Apart from the three injected collaborators, the class holds no state.
 */
package app.contract.dao

import app.contract.rest.ContractRestService
import app.network.HttpErrorWrapper
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractType
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException

class ContractRepositoryImpl(private val contractDao: ContractDao,
                             private val typeDao: ContractTypeDao,
                             private val restService: ContractRestService) : ContractRepository {

    /**
     * distinctUntilChanged compares each emitted Contract with the previous one by equals, so an
     * equal contract emitted again does not reach subscribers a second time.
     */
    override fun getContract(id: UUID): Observable<Contract> {
        return contractDao.getContract(id)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
    }

    override fun allContracts(): Observable<List<ContractListItem>> {
        return contractDao.getAllContracts().subscribeOn(Schedulers.io())
    }

    override fun getContractCount(): Observable<Int> {
        return contractDao.count().subscribeOn(Schedulers.io())
    }

    override fun requestAccount(id: UUID): Completable {
        return restService.requestAccount(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { toErrorCompletable(it) }
    }

    /**
     * When endDate is null, toDate stays null and is passed on as is. The boolean becomes the
     * literal "single" or "married" argument.
     */
    override fun submitExemption(single: Boolean, startDate: Date, endDate: Date?, amount: Int): Completable {
        val fromDate = formatDate(startDate)
        val toDate = endDate?.let { formatDate(it) }
        return restService.changeTaxExemption(if (single) "single" else "married", fromDate, toDate, amount)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { toErrorCompletable(it) }
    }

    override fun contactContracts(): Observable<List<ContractListItem>> {
        return contractDao.getContractsWithContacts()
                .subscribeOn(Schedulers.io())
    }

    override fun getContractProperties(): Observable<List<SavingsAgreementItem>> {
        // Type id of savings contracts
        val savingsContractTypeId = UUID.fromString("72be1c67-5992-4ac5-9db4-f3eb846bc46d")
        // This uses the same type id as countSavingsAgreements, so the list and the count filter
        // on one type.
        return contractDao.getContractsByType(savingsContractTypeId)
                .subscribeOn(Schedulers.io())
    }

    override fun getContractAddress(id: UUID): Observable<ContractAddress> {
        return contractDao.getAddress(id)
                .subscribeOn(Schedulers.io())
    }

    override fun requestPayout(id: UUID, date: Date, amount: Int): Completable {
        return restService.requestPayout(id, formatDate(date), amount)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { toErrorCompletable(it) }
    }

    override fun countSavingsAgreements(): Observable<Int> {
        // Type id of savings contracts
        val savingsContractTypeId = UUID.fromString("72be1c67-5992-4ac5-9db4-f3eb846bc46d")
        return contractDao.count(savingsContractTypeId)
                .subscribeOn(Schedulers.io())
    }

    override fun submitDeposit(id: UUID, date: Date, amount: Int): Completable {
        return restService.changeSavings(id, formatDate(date), amount)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext { toErrorCompletable(it) }
    }

    override fun damageReportContracts(): Observable<List<ContractListItem>> {
        return contractDao.getContractsWithDamageReport()
                .subscribeOn(Schedulers.io())
    }

    override fun selfServiceContracts(): Observable<List<ContractListItem>> {
        return contractDao.getContractsWithCertificatesOrForms()
                .subscribeOn(Schedulers.io())
    }

    /**
     * A new formatter is built on every call rather than shared across the IO threads. Locale.US
     * keeps the digits and pattern independent of the device locale, while the default time zone
     * decides which calendar day is written.
     */
    private fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
    }

    /**
     * Both type reads drop consecutive equal results, so subscribers see a new emission only when
     * the rows they read differ from the last ones.
     */
    override fun loadContractTypes(): Observable<List<ContractType>> {
        return typeDao.selectAll()
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
    }

    override fun loadContractType(typeId: UUID): Observable<ContractType> {
        return typeDao.selectOne(typeId)
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
    }

    override fun enquiryContracts(): Observable<List<ContractListItem>> {
        return contractDao.getContractsForEnquiries()
                .subscribeOn(Schedulers.io())
    }

    // HTTP 400 errors are wrapped, all other errors are passed on unchanged
    private fun toErrorCompletable(error: Throwable): Completable {
        // All four REST-backed methods route their errors here through onErrorResumeNext. Callers
        // can therefore recognise a 400 response by the HttpErrorWrapper type, while other HTTP
        // codes and network errors keep their original type.
        return if (error is HttpException && error.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            Completable.error(HttpErrorWrapper(error))
        } else {
            Completable.error(error)
        }
    }
}
