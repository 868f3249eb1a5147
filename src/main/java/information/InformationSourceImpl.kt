/*
 * Backs the information source with a news repository and an event DAO, subscribing every stream
 * on the io scheduler. Date cutoffs are computed afresh on each property read, so an Observable a
 * caller keeps uses the cutoff from the moment it was obtained.
 */
package information

import app.event.dao.EventDao
import app.news.NewsRepository
import de.miritra.brarator.information.InformationListItem
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

class InformationSourceImpl(
	private val newsDao: NewsRepository,
	private val eventDao: EventDao,
	private val recentItems: Int,
	private val expiredVisibleHours: Int,
) : InformationSource {

	/**
	 * Event cutoff of now minus expiredVisibleHours; for example, 24 yields the moment exactly one
	 * day earlier.
	 */
	private val visibleSince: Date
		get() = Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(expiredVisibleHours.toLong()))

	/**
	 * Read on every access, so each query uses the current time.
	 */
	private val currentDate get() = Calendar.getInstance().time

	override val newsCount: Observable<Int>
		get() = newsDao.count().subscribeOn(Schedulers.io())

	override val eventCount: Observable<Int>
		get() = eventDao.count().subscribeOn(Schedulers.io())

	/**
	 * Sums the latest news and event counts; combineLatest emits nothing until both sources have
	 * emitted at least once.
	 */
	override val totalCount: Observable<Int>
		get() = Observable.combineLatest(
			newsDao.countSince(currentDate).subscribeOn(Schedulers.io()),
			eventDao.countEvents().subscribeOn(Schedulers.io())
		) { n, e -> n + e }

	/**
	 * recentItems is passed as the item limit, the same one used for recent events.
	 */
	override val upcomingNews: Observable<List<InformationListItem>>
		get() = newsDao.loadRecentInformation(currentDate, recentItems).subscribeOn(Schedulers.io())

	override val recentEvents: Observable<List<InformationListItem>>
		get() = eventDao.selectRecent(visibleSince, recentItems).subscribeOn(Schedulers.io())

	override val pastNews: Observable<List<InformationListItem>>
		get() = newsDao.loadInformation(currentDate).subscribeOn(Schedulers.io())

	override val expiredEvents: Observable<List<InformationListItem>>
		get() = eventDao.selectUpcomingIds(visibleSince).subscribeOn(Schedulers.io())
}
