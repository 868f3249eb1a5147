/*
 * Retrofit endpoint that PATCHes a batch of read event ids to events/read.
 */
package app.event.dao

import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.PATCH

interface EventReadService {
    @PATCH("events/read")
    fun postReadEvents(@Body ids: IdsModel): Completable
}
