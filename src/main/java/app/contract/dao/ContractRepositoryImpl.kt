package app.contract.dao

import app.contract.rest.ContractRestService
import app.network.HttpErrorWrapper
import app.network.HttpException
import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractType
import java.net.HttpURLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import mb.a_2
import sa.b_2
import sa.l_2

/**
 * Repository over the local contract and contract type tables and the contract REST service. Each
 * remote call maps its failure through toErrorCompletable.
 */
class ContractRepositoryImpl(private val contractDao: ContractDao,
                             private val typeDao: ContractTypeDao,
                             private val restService: ContractRestService) : ContractRepository {

    override fun getContract(id: UUID): l_2<Contract> {
        return contractDao.selectOne(id)
                .m0(a_2.c())
                .u()
    }

    override fun getContractList(): l_2<List<ContractListItem>> {
        return contractDao.selectList().m0(a_2.c())
    }

    override fun countContracts(): l_2<Int> {
        return contractDao.count().m0(a_2.c())
    }

    override fun requestAccount(id: UUID): b_2 {
        return restService.requestAccount(id)
                .B(a_2.c())
                .x { toErrorCompletable(it) }
    }

    override fun changeTaxExemption(single: Boolean, startDate: Date, endDate: Date?, amount: Int): b_2 {
        val fromDate = formatDate(startDate)
        val toDate = endDate?.let { formatDate(it) }
        // The service expects the marital status as the literal "single" or "married". A null end
        // date is passed on as null, not formatted.
        return restService.changeTaxExemption(if (single) "single" else "married", fromDate, toDate, amount)
                .B(a_2.c())
                .x { toErrorCompletable(it) }
    }

    override fun getPaymentContracts(): l_2<List<ContractListItem>> {
        return contractDao.selectListForPayment()
                .m0(a_2.c())
    }

    override fun getSavingsAgreements(): l_2<List<SavingsAgreementItem>> {
        // Type id of savings contracts
        val savingsContractTypeId = UUID.fromString("72be1c67-5992-4ac5-9db4-f3eb846bc46d")
        return contractDao.selectSavingsAgreements(savingsContractTypeId)
                .m0(a_2.c())
    }

    override fun getContractAddress(id: UUID): l_2<ContractAddress> {
        return contractDao.selectAddress(id)
                .m0(a_2.c())
    }

    override fun requestPayout(id: UUID, date: Date, amount: Int): b_2 {
        return restService.requestPayout(id, formatDate(date), amount)
                .B(a_2.c())
                .x { toErrorCompletable(it) }
    }

    override fun countSavingsAgreements(): l_2<Int> {
        // Type id of savings contracts
        val savingsContractTypeId = UUID.fromString("72be1c67-5992-4ac5-9db4-f3eb846bc46d")
        return contractDao.countWithType(savingsContractTypeId)
                .m0(a_2.c())
    }

    override fun changeSavings(id: UUID, date: Date, amount: Int): b_2 {
        return restService.changeSavings(id, formatDate(date), amount)
                .B(a_2.c())
                .x { toErrorCompletable(it) }
    }

    override fun getContractsWithDetails(): l_2<List<ContractListItem>> {
        return contractDao.selectListWithDetails()
                .m0(a_2.c())
    }

    override fun getTaxExemptionContracts(): l_2<List<ContractListItem>> {
        return contractDao.selectListForTaxExemption()
                .m0(a_2.c())
    }

    /**
     * A new formatter on each call, because SimpleDateFormat is not thread-safe. Locale.US keeps
     * the digits ASCII and the result zero-padded year-month-day. The device's default time zone
     * decides which day a Date falls on.
     */
    private fun formatDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
    }

    override fun getContractTypes(): l_2<List<ContractType>> {
        return typeDao.selectAll()
                .m0(a_2.c())
                .u()
    }

    override fun getContractType(typeId: UUID): l_2<ContractType> {
        return typeDao.selectOne(typeId)
                .m0(a_2.c())
                .u()
    }

    override fun getContractsWithFlags(): l_2<List<ContractListItem>> {
        return contractDao.selectListWithFlags()
                .m0(a_2.c())
    }

    // HTTP 400 errors are wrapped, all other errors are passed on unchanged
    private fun toErrorCompletable(error: Throwable): b_2 {
        // Only HTTP 400 is wrapped, so callers can tell a rejected request from network or server
        // failures, which pass through unchanged.
        return if (error is HttpException && error.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
            b_2.r(HttpErrorWrapper(error))
        } else {
            b_2.r(error)
        }
    }
}
