package app.event.dao

import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import yf.a_2
import yf.n_2

/**
 * The read event ids are posted in a single batch request.
 */
interface EventReadService {
    @n_2("events/read")
    fun postReadEvents(@a_2 ids: IdsModel): Completable
}
