/*
 * Declares news storage on top of UuidSynchronizedDao. It covers information list items relative
 * to a given date, counts overall and since a date, and the latest and related news. It also
 * covers loading all ids and deleting one news item by id.
 */
package app.news

import app.sync4.UuidSynchronizedDao
import de.miritra.brarator.information.InformationListItem
import de.miritra.brarator.news.News
import io.reactivex.Observable
import io.reactivex.Single
import java.util.Date
import java.util.UUID

interface NewsRepository : UuidSynchronizedDao<News> {
    fun loadInformation(today: Date): Observable<List<InformationListItem>>
    fun loadRecentInformation(today: Date, recent: Int): Observable<List<InformationListItem>>
    fun countSince(today: Date): Observable<Int>
    fun loadLatestNews(): Observable<News>
    fun loadRelated(id: UUID): Observable<List<News>>
    override fun insertAll(news: List<News>)
    fun loadIds(): Single<List<UUID>>
    fun delete(id: UUID)
    fun count(): Observable<Int>
}
