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
     * An event with no end time always passes the age filter, and the newest created items come
     * first, capped at the given count.
     */
    @Query("""
        select id, event_type, created_at, updated_at, e.title, preview_text, true as event, read
        from event e
        where e.end_at >= :maxAge or e.end_at is null
        order by created_at desc
        limit :recent
    """)
    /**
     * The rows are projected as list items and flagged as events, so they can be mixed with other
     * information entries.
     */
    fun selectRecent(maxAge: Date, recent: Int): Observable<List<InformationListItem>>

    @Query("select * from event where id = :id")
    fun selectOne(id: UUID): Observable<Event>

    @Query("update event set read = 1 where id = :id")
    fun markRead(id: UUID)

    /**
     * This counts the information_list source, not the event table.
     */
    @Query("select count(*) from information_list")
    fun count(): Observable<Int>

    /**
     * This compares against the SQLite date('now'), which is midnight UTC of the current day, so
     * events that ended earlier today still count.
     */
    @Query("select count(*) from event where end_at >= date('now') or end_at is NULL")
    fun countEvents(): Observable<Int>

    @Query("select id from event")
    fun selectAllIds(): Single<List<UUID>>

    /**
     * Cancelling also clears participation, so an event never holds both flags at once.
     */
    @Query("update event set canceled = true, participate = false where id = :id")
    fun cancel(id: UUID): Completable

    @Query("update event set participate = true, canceled = false where id = :id")
    fun participate(id: UUID): Completable

    @Query("""
        select id, event_type, created_at, updated_at, e.title, preview_text, true as event, read
        from event e
        where (e.end_at >= :maxAge or e.end_at is null)
            and e.participate = true
        order by created_at desc
    """)
    fun selectUpcomingIds(maxAge: Date): Observable<List<InformationListItem>>

    /**
     * Without an end time, an event is kept only if it begins after the cutoff, and the list is
     * ordered by start time.
     */
    @Query("""
        select *
        from event e
        where (e.end_at >= :maxAge or (e.end_at is null and e.begin_at >= :maxAge))
            and e.participate = 1
        order by begin_at
    """)
    fun selectUpcoming(maxAge: Date): Observable<List<Event>>
}
