/*
 * Marks events read both in the database and in a shared-preferences string set of ids still
 * waiting for upload. Only a newly added id schedules an upload job; markUploaded later removes
 * the ids that were sent. Every change to the set reads, copies and writes it while holding one
 * lock, so concurrent changes in this instance cannot lose each other. resetPending prunes the set
 * to events that still exist, and database work runs on the io scheduler.
 */
package app.event.dao

import de.miritra.brarator.event.Event
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Date
import java.util.UUID
import app.sync6.UploaderJobRepository
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Lazy

class EventRepositoryImpl(private val dao: EventDao,
                          private val sharedPreferences: RxSharedPreferences,
                          private val uploaderJobRepository: Lazy<UploaderJobRepository>) : EventRepository {

    companion object {
        private const val readEventsKey = "events_read"

        val key get() = readEventsKey
    }

    /**
     * The preference object is created only at first use.
     */
    private val readEventsLazy = lazy {
        sharedPreferences.getStringSet(key)
    }

    private val readEvents get() = readEventsLazy.value

    private val lock = Any()

    @Synchronized
    private fun addReadId(id: UUID): Boolean = synchronized(lock) {
        val preference = readEvents
        val ids = preference.get().toMutableSet()
        val added = ids.add(id.toString())
        if (added) {
            preference.set(ids)
        }
        added
    }

    private fun saveRead(id: UUID) {
        dao.markRead(id)
    }

    private fun unmarkReadEvents(ids: Set<UUID>): Unit = synchronized(lock) {
        val preference = readEvents
        val current = preference.get().toMutableSet()
        ids.forEach { current.remove(it.toString()) }
        val newPrefs = current
        preference.set(newPrefs)
    }

    override fun getEvent(id: UUID): Observable<Event> = dao.selectOne(id).subscribeOn(Schedulers.io())

    /**
     * For example, the first call for id a returns added = true and schedules a job, while a
     * repeat call still marks the row read but schedules nothing.
     */
    override fun markEventRead(id: UUID): Completable = Completable.fromAction {
        val added = addReadId(id)
        saveRead(id)
        if (added) {
            uploaderJobRepository.get().schedule()
        }
    }.subscribeOn(Schedulers.io())

    /**
     * Without subscribeOn, this runs on the subscriber's thread. For example, pending {a, b} minus
     * uploaded {a} leaves {b}.
     */
    override fun markUploaded(ids: Set<UUID>): Completable = Completable.fromAction {
        unmarkReadEvents(ids)
    }

    override fun cancelEvent(id: UUID): Completable = dao.cancel(id).subscribeOn(Schedulers.io())

    override fun participateEvent(id: UUID): Completable = dao.participate(id).subscribeOn(Schedulers.io())

    /**
     * Removes the whole preference, dropping every pending id.
     */
    override fun clearIds(): Unit = synchronized(lock) {
        readEvents.delete()
    }

    // Keeps only stored read ids of events that still exist and marks those events read in the database
    override fun resetPending() = synchronized(lock) {
        // blockingGet waits for the query while holding the lock. For example, stored {a, x} and
        // database ids {a, b} give {a}, and event a is marked read again.
        val preference = readEvents
        val current = preference.get()
        val ids = dao.selectAllIds()
                .subscribeOn(Schedulers.io())
                .flatMapObservable(IdsToStrings::toStrings)
                .filter(current::contains)
                .doOnNext { id ->
                    saveRead(UUID.fromString(id))
                }
                .toList()
                .blockingGet()
        preference.set(ids.toSet())
    }

    /**
     * Takes only the first emitted set, and converting it fails if a stored string is not a valid
     * UUID.
     */
    override fun getPendingIds(): Single<Set<UUID>> = readEvents.asObservable().firstOrError()
            .map(::toIds)

    override val upcomingEvents: Observable<List<Event>>
        get() {
            // The cutoff is computed on each access: 7200000 ms is 2 × 3600 × 1000.
            val now = System.currentTimeMillis()
            // events that ended within the last two hours are still listed
            val date = Date(now - 7200000)
            return dao.selectUpcoming(date)
                    .subscribeOn(Schedulers.io())
        }

    private fun toIds(ids: Set<String>): Set<UUID> = ids.map(UUID::fromString).toSet()

    private object IdsToStrings {
        fun toStrings(ids: List<UUID>): Observable<String> = Observable.fromIterable(ids.map(UUID::toString))
    }
}
