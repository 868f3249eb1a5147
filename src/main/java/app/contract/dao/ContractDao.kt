/*
 * Data-access interface for contracts, with every query returned as an RxJava Observable; it also
 * inherits UuidSynchronizedDao for Contract.
 */
package app.contract.dao

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.contract.Contract
import java.util.UUID
import io.reactivex.Observable

interface ContractDao : UuidSynchronizedDao<Contract> {

    fun getContract(id: UUID): Observable<Contract>
    fun getAllContracts(): Observable<List<ContractListItem>>
    fun count(): Observable<Int>

    /**
     * Overload of count limited to contracts of one contract type id.
     */
    fun count(contractTypeId: UUID): Observable<Int>
    fun getContractsWithContacts(): Observable<List<ContractListItem>>
    fun getContractsWithDamageReport(): Observable<List<ContractListItem>>
    fun getContractsWithCertificatesOrForms(): Observable<List<ContractListItem>>
    fun getContractsForEnquiries(): Observable<List<ContractListItem>>

    fun getAddress(id: UUID): Observable<ContractAddress>

    /**
     * Unlike the other list queries, this yields SavingsAgreementItem rows rather than
     * ContractListItem.
     */
    fun getContractsByType(typeId: UUID): Observable<List<SavingsAgreementItem>>
}
