/*
 * Declares Room queries over the event table: list projections that reshape events into
 * InformationListItem rows, single-event and id lookups, counters, and flag updates for read state
 * and participation. The Observable-returning queries re-emit whenever the table changes. Each
 * update also checks the current flag value, so repeating a call changes no rows.
 */
package app.event.dao

import androidx.room.Dao
import androidx.room.Query
import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.event.Event
import de.miritra.brarator.information.InformationListItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import java.util.UUID

@Dao
interface EventDao : UuidSynchronizedDao<Event> {
    /**
     * Events ending after maxAge, earliest start first, capped at the given count.
     */
    @Query("""
        select id, title, text, date, picture, position, stringType, isNew
        from (select id, title, description as text, start as date, picture, -1 as position, 'EVENT' as stringType, isNew
            from event where `end` > :maxAge)
        order by date asc
        limit :recent
    """)
    /**
     * The inner select renames description to text and start to date, and fixes position at -1 and
     * stringType at 'EVENT', so the rows match InformationListItem's columns.
     */
    fun selectRecent(maxAge: Date, recent: Int): Observable<List<InformationListItem>>

    @Query("select * from event where id = :id")
    fun selectOne(id: UUID): Observable<Event>

    /**
     * Returns nothing and runs blocking on the calling thread, so callers must already be off the
     * main thread; because of the isNew = 1 condition, a second call does nothing.
     */
    @Query("update event set isNew = 0 where id = :id and isNew = 1")
    fun markRead(id: UUID)

    /**
     * Counts every stored event.
     */
    @Query("select count(id) from event")
    fun count(): Observable<Int>

    /**
     * Counts the events not read yet.
     */
    @Query("select count(id) from event where isNew = 1")
    fun countEvents(): Observable<Int>

    /**
     * EventRepositoryImpl.resetPending uses these ids to prune stored read ids of events that no
     * longer exist.
     */
    @Query("select id from event")
    fun selectAllIds(): Single<List<UUID>>

    /**
     * Cancelling clears the participation flag.
     */
    @Query("update event set participating = 0 where id = :id and participating = 1")
    fun cancel(id: UUID): Completable

    @Query("update event set participating = 1 where id = :id and participating = 0")
    fun participate(id: UUID): Completable

    @Query("""
        select id, title, text, date, picture, position, stringType, isNew
        from (select id, title, description as text, start as date, picture, -1 as position, 'EVENT' as stringType, isNew
            from event where `end` > :maxAge)
        order by date asc
    """)
    /**
     * This is the same projection as selectRecent without the limit, and it returns full list
     * items.
     */
    fun selectUpcomingIds(maxAge: Date): Observable<List<InformationListItem>>

    /**
     * Events ending after the cutoff, ordered by start time.
     */
    @Query("select * from event where `end` > :maxAge order by start asc")
    fun selectUpcoming(maxAge: Date): Observable<List<Event>>
}
