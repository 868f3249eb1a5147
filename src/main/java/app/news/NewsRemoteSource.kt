/*
 * Hooks the news REST service into UploadUseCase by sending the ids it collects to markNewsRead.
 */
package app.news

import de.miritra.brarator.read.IdsModel
import dagger.Lazy
import upload.UploadUseCase

class NewsRemoteSource(
        repository: NewsDetailRepository,
        private val restService: Lazy<NewsRestService>
) : UploadUseCase(repository) {
    /**
     * The REST service is only taken from its Lazy when ids are sent.
     */
    override fun sendIds(data: IdsModel) = restService.get().markNewsRead(data)
}
