/*
 * Looks up a contract's actions through ContractActionsSource and exposes only the first record,
 * wrapped with toOptional.
 */
package app.contract.dao

import app.util.Optional
import app.util.toOptional
import de.miritra.brarator.contract.ContractActions
import java.util.UUID
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class ContractActionsRepositoryImpl(
    private val dao: ContractActionsSource
) : ContractActionsRepository {
    override fun getContractActions(contractId: UUID?): Observable<Optional<ContractActions>> = run {
        // A null id emits one value, null wrapped with toOptional, without querying the source or
        // switching threads.
        if (contractId == null) {
            Observable.just(null.toOptional<ContractActions>())
        } else {
            // Each emitted list maps to its first element, or to null when the list is empty;
            // subscription runs on the io scheduler.
            dao.getActions(contractId).map { list -> list.firstOrNull().toOptional() }.subscribeOn(Schedulers.io())
        }
    }
}
