package app.news

import de.miritra.brarator.read.IdsModel
import javax.inject.Provider
import upload.UploadUseCase

class NewsRemoteSource(
        repository: NewsDetailRepository,
        private val restService: Provider<NewsRestService>
) : UploadUseCase(repository) {
    /**
     * Read markers are uploaded as an id list through the REST service.
     */
    override fun sendIds(data: IdsModel) = restService.get().markNewsRead(data)
}
