/*
 * Connects the event repository to UploadUseCase and sends pending read ids through
 * EventReadService, which is created at first send.
 */
package app.event.dao

import de.miritra.brarator.read.IdsModel
import io.reactivex.Completable
import dagger.Lazy
import upload.UploadUseCase

class ReadEventsUploader(repository: EventRepository, private val restService: Lazy<EventReadService>) : UploadUseCase(repository) {
    override fun sendIds(data: IdsModel): Completable = restService.get().postReadEvents(data)
}
