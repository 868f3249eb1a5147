package app.contract.dao

import de.miritra.brarator.contract.Contract
import de.miritra.brarator.contract.ContractType
import java.util.Date
import java.util.UUID
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Reads return Observables. Writes return Completable and carry no result value.
 */
interface ContractRepository {
    fun getContract(id: UUID): Observable<Contract>
    fun getAllContracts(): Observable<List<ContractListItem>>
    fun getOpenContracts(): Observable<List<ContractListItem>>
    fun getPendingContracts(): Observable<List<ContractListItem>>
    fun getExpiringContracts(): Observable<List<ContractListItem>>
    fun getClosedContracts(): Observable<List<ContractListItem>>
    fun getContractProperties(): Observable<List<SavingsAgreementItem>>
    fun getAllContractTypes(): Observable<List<ContractType>>
    fun getContractType(typeId: UUID): Observable<ContractType>
    fun getContractAddress(id: UUID): Observable<ContractAddress>
    fun countContracts(): Observable<Int>
    fun countActiveContracts(): Observable<Int>

    /**
     * Unlike extendContract and terminateContract, no id is passed; the new contract is described
     * only by these values.
     */
    fun createContract(
        single: Boolean,
        startDate: Date,
        endDate: Date,
        amount: Int
    ): Completable

    /**
     * Takes the same date and amount as terminateContract and identifies the contract by id.
     */
    fun extendContract(
        id: UUID,
        date: Date,
        amount: Int
    ): Completable

    fun terminateContract(
        id: UUID,
        date: Date,
        amount: Int
    ): Completable

    fun deleteContract(id: UUID): Completable
}
