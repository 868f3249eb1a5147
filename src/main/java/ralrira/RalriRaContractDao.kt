/*
 * Room DAO for category-to-contract link rows that declares no queries beyond those of
 * UuidSynchronizedDao.
 */
package ralrira

import androidx.room.Dao
import de.miritra.brarator.enquiry.category.RalriRaContract
import app.sync4.UuidSynchronizedDao

@Dao
interface RalriRaContractDao : UuidSynchronizedDao<RalriRaContract> {
}
