/*
 * Declares the Retrofit HTTP endpoints for news: a PATCH that sends read ids in its body and a GET
 * that fetches one news item by id.
 */
package app.news

import de.miritra.brarator.news.News
import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import java.util.UUID

interface NewsRestService {
    @PATCH("news/read")
    fun markNewsRead(@Body ids: IdsModel): Completable

    @GET("news/{id}")
    fun fetchNews(@Path("id") id: UUID): Single<News>
}
