package app.contract.dao

import androidx.room.Dao
import androidx.room.Query
import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.contract.ContractType
import java.util.UUID
import io.reactivex.Observable

@Dao
interface ContractTypeDao : UuidSynchronizedDao<ContractType> {

    /**
     * Ordered by label, so the list order stays stable between queries.
     */
    @Query("SELECT * FROM contract_type ORDER BY `label`")
    fun selectAll(): Observable<List<ContractType>>

    /**
     * Looks up a single row by id.
     */
    @Query("SELECT * FROM contract_type WHERE id = :id LIMIT 1")
    fun selectOne(id: UUID): Observable<ContractType>
}
