/*
 * Keeps the ids of news the user has read as a string set in shared preferences, deletes each read
 * item from local storage, and schedules an upload job when an id is new. Ids leave the set
 * through markUploaded, clearIds or resetPending. Every change to the set happens under the lock,
 * so two read-modify-write steps cannot mix. Loading returns stored news and, if allowed, can
 * fetch one missing item from the REST service.
 */
package app.news

import app.config.ConfigRepository
import app.sync6.UploaderJobRepository
import com.f2prateek.rx.preferences2.RxSharedPreferences
import dagger.Lazy
import de.miritra.brarator.news.News
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class NewsReadRepositoryImpl(
        private val dao: NewsRepository,
        private val sharedPreferences: RxSharedPreferences,
        private val uploaderJobRepository: Lazy<UploaderJobRepository>,
        private val configRepository: Lazy<ConfigRepository>,
        private val restService: Lazy<NewsRestService>
) : NewsDetailRepository {
    /**
     * The preference is created on first access and then shared by every method; its value holds
     * UUIDs as strings.
     */
    private val readNews by lazy {
        sharedPreferences.getStringSet(PREFERENCE_KEY)
    }
    private val lock = Object()

    @Synchronized
    private fun addReadId(id: UUID): Boolean {
        synchronized(lock) {
            // The stored set is copied because the whole set is written back; it is only written
            // when the id was absent, so marking an id twice returns false.
            val ids = readNews.get()
                    .toMutableSet()
            val added = ids.add(id.toString())
            if (added) {
                readNews.set(ids)
            }

            return added
        }
    }

    private fun deleteNews(id: UUID) {
        dao.delete(id)
    }

    private fun removeReadNews(ids: Set<UUID>) {
        synchronized(lock) {
            val oldIds = readNews.get()
                    .toMutableSet()
            ids.forEach { oldIds.remove(it.toString()) }
            readNews.set(oldIds)
        }
    }

    override fun markAsRead(id: UUID): Completable {
        return Completable.fromAction {
            val added = addReadId(id)
            deleteNews(id)

            // The news is deleted on every call, but the upload job is scheduled only for a newly
            // added id.
            if (added) uploaderJobRepository.get().schedule()
        }.subscribeOn(Schedulers.io())
    }

    override fun markUploaded(ids: Set<UUID>): Completable {
        // With no subscribeOn, the removal runs on the subscriber's thread.
        return Completable.fromAction { removeReadNews(ids) }
    }

    override fun clearIds() {
        synchronized(lock) { readNews.delete() }
    }

    override fun loadLatest(): Observable<News> {
        return dao.loadLatestNews().subscribeOn(Schedulers.io())
    }

    override fun loadOne(id: UUID, fetchIfMissing: Boolean): Observable<News> {
        return dao.loadRelated(id)
                .switchMap {
                    // If the stored list is empty, a fetch happens only when fetchIfMissing is
                    // true and the first value of getAlwaysPoll is true. That branch inserts the
                    // result and completes without emitting a News, and fetch or insert errors are
                    // swallowed.
                    if (it.isNotEmpty()) {
                        Observable.just(it.first())
                    } else if (fetchIfMissing) {
                        configRepository.get()
                                .getAlwaysPoll()
                                .firstOrError()
                                .flatMapCompletable { shouldFetch ->
                                    if (!shouldFetch) {
                                        Completable.complete()
                                    } else {
                                        restService.get().fetchNews(id)
                                                .flatMapCompletable { news ->
                                                    Completable.fromAction { dao.insertAll(listOf(news)) }.subscribeOn(Schedulers.io())
                                                }
                                                .onErrorComplete()
                                    }
                                }
                                .toObservable<News>()
                    } else {
                        Observable.empty<News>()
                    }
                }
                .subscribeOn(Schedulers.io())
                .distinctUntilChanged()
    }

    override fun resetPending() {
        // keeps only the read ids whose news are still stored and deletes those news
        synchronized(lock) {
            val ids = readNews.get()
            // blockingGet holds the lock until the stored ids have loaded.
            val updated = dao.loadIds()
                    .subscribeOn(Schedulers.io())
                    .flatMapObservable { Observable.fromIterable(it.map { it.toString() }) }
                    .filter { ids.contains(it) }
                    .doOnNext { deleteNews(UUID.fromString(it)) }
                    .toList()
                    .blockingGet()

            // For example, read ids {a, b} and stored ids {b, c} delete b's news, keep b, and drop
            // a.
            readNews.set(updated.toSet())
        }
    }

    override fun getPendingIds(): Single<Set<UUID>> {
        // Takes only the current value, so later changes are not seen.
        return readNews.asObservable()
                .firstOrError()
                .map { ids -> ids.map { UUID.fromString(it) }.toSet() }
    }

    companion object {
        val PREFERENCE_KEY = "news_read"
    }
}
