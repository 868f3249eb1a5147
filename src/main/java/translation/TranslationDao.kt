/*
 * Room queries over the translation table: all rows, or rows whose id matches a SQL LIKE pattern,
 * sorted by id.
 */
package translation

import androidx.room.Dao
import androidx.room.Query
import app.sync4.StringIdSynchronizedDao
import de.miritra.brarator.translation.Translation
import io.reactivex.Single

@Dao
interface TranslationDao : StringIdSynchronizedDao<Translation> {
    @Query("select * from translation")
    fun findAll(): Single<List<Translation>>

    @Query("select * from translation where id like :pattern order by id")
    fun findByPattern(pattern: String): Single<List<Translation>>
}
