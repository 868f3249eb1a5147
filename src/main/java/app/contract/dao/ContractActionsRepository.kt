/*
 * Declares how a contract's actions are read reactively, as an Optional.
 */
package app.contract.dao

import app.util.Optional
import de.miritra.brarator.contract.ContractActions
import java.util.UUID
import io.reactivex.Observable

interface ContractActionsRepository {
    fun getContractActions(contractId: UUID?): Observable<Optional<ContractActions>>
}
