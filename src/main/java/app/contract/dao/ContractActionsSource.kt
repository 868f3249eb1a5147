/*
 * Source of contract actions keyed by contract id, and also a UuidSynchronizedDao for
 * ContractActions.
 */
package app.contract.dao

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.contract.ContractActions
import java.util.UUID
import io.reactivex.Observable

interface ContractActionsSource : UuidSynchronizedDao<ContractActions> {
    fun getActions(id: UUID): Observable<List<ContractActions>>
}
