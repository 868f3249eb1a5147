/*
 * Declares what the news detail needs on top of UploadRepository: one news item by id, the latest
 * news, and marking news read.
 */
package app.news

import de.miritra.brarator.news.News
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.UUID
import upload.UploadRepository

interface NewsDetailRepository : UploadRepository {
    fun loadOne(id: UUID, fetchIfMissing: Boolean): Observable<News>
    fun loadLatest(): Observable<News>
    /**
     * Marks the news as read.
     */
    fun markAsRead(id: UUID): Completable
}
