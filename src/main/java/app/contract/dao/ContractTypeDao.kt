package app.contract.dao

import androidx.room.Dao
import androidx.room.Query
import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.contract.ContractType
import java.util.UUID
import sa.l_2

@Dao
interface ContractTypeDao : UuidSynchronizedDao<ContractType> {

    /**
     * Ordered by type, so the list order stays stable between queries.
     */
    @Query("SELECT * FROM contract_types ORDER BY `type`")
    fun selectAll(): l_2<List<ContractType>>

    /**
     * Looks up a single row by id.
     */
    @Query("SELECT * FROM contract_types WHERE id = :id LIMIT 1")
    fun selectOne(id: UUID): l_2<ContractType>
}
