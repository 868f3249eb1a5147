/*
 * Repository interface for contracts: queries return Observables, while requests and submissions
 * such as accounts, exemptions, payouts and deposits return Completable, which signals only
 * completion or error.
 */
package app.contract.dao

import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractType
import java.util.Date
import java.util.UUID
import io.reactivex.Completable
import io.reactivex.Observable

interface ContractRepository {
    fun getContract(id: UUID): Observable<Contract>
    fun allContracts(): Observable<List<ContractListItem>>
    fun getContractCount(): Observable<Int>
    fun requestAccount(id: UUID): Completable
    /**
     * endDate is optional here, and amount is an Int, as in requestPayout and submitDeposit.
     */
    fun submitExemption(single: Boolean, startDate: Date, endDate: Date?, amount: Int): Completable
    fun contactContracts(): Observable<List<ContractListItem>>
    /**
     * Emits SavingsAgreementItem rows, the same row type that ContractDao.getContractsByType
     * yields.
     */
    fun getContractProperties(): Observable<List<SavingsAgreementItem>>
    fun getContractAddress(id: UUID): Observable<ContractAddress>
    fun requestPayout(id: UUID, date: Date, amount: Int): Completable
    fun countSavingsAgreements(): Observable<Int>
    fun submitDeposit(id: UUID, date: Date, amount: Int): Completable
    fun damageReportContracts(): Observable<List<ContractListItem>>
    fun selfServiceContracts(): Observable<List<ContractListItem>>
    /**
     * Contract types are loaded either as a full list or one at a time by id.
     */
    fun loadContractTypes(): Observable<List<ContractType>>
    fun loadContractType(typeId: UUID): Observable<ContractType>
    fun enquiryContracts(): Observable<List<ContractListItem>>
}
