/*
 * Glide model loader that turns an attachment into an input stream by delegating to Glide's own
 * loaders. An attachment with a server download path becomes a GlideUrl: the configured base URL
 * plus that path, with Client and Authorization headers. Any other attachment is loaded from its
 * local file Uri. The factory reads the base URL once per build and passes in the URL and Uri
 * loaders from Glide's multi-factory.
 */
package de.miritra.brarator.network

import android.net.Uri
import app.auth.LoginRepository
import app.enquiry.AttachmentItem
import app.sync.SyncConfig
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import dagger.Lazy
import java.io.InputStream
import java.util.LinkedHashMap

class AttachmentLoader private constructor(
    private val clientRepository: Lazy<SyncConfig>,
    private val serverUrl: String,
    private val loginRepository: Lazy<LoginRepository>,
    private val urlLoader: ModelLoader<GlideUrl, InputStream>,
    private val uriLoader: ModelLoader<Uri, InputStream>,
) : ModelLoader<AttachmentItem, InputStream> {

    override fun buildLoadData(attachment: AttachmentItem, width: Int, height: Int, options: Options): LoadData<InputStream>? {
        val loadData: LoadData<InputStream>?
        if (attachment.downloadPath != null) {
            val url = serverUrl + attachment.downloadPath
            val headers = LinkedHashMap<String, String>()
            headers["Client"] = clientRepository.get().clientId
            // blockingFirst waits on the calling thread for the first authorization value, so the
            // header holds the token that is current when the load data is built.
            headers["Authorization"] = loginRepository.get().authorization.blockingFirst()
            val glideUrl = GlideUrl(url, Headers { headers })
            loadData = urlLoader.buildLoadData(glideUrl, width, height, options)
        } else {
            // Without a download path the attachment must carry a local Uri; a null file throws at
            // this point.
            val uri = attachment.file!!
            loadData = uriLoader.buildLoadData(uri, width, height, options)
        }
        return loadData
    }

    /**
     * Claims every attachment, leaving buildLoadData to choose between the two sources.
     */
    override fun handles(attachmentInterface: AttachmentItem) = true

    class AttachmentLoaderFactory(
        private val clientRepository: Lazy<SyncConfig>,
        private val loginRepository: Lazy<LoginRepository>,
    ) : ModelLoaderFactory<AttachmentItem, InputStream> {

        override fun teardown() {
        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AttachmentItem, InputStream> {
            // The base URL is captured at build time, so a later change reaches only loaders built
            // afterwards.
            val serverUrl = clientRepository.get().baseUrl
            val urlLoader = multiFactory.build(GlideUrl::class.java, InputStream::class.java)
            val uriLoader = multiFactory.build(Uri::class.java, InputStream::class.java)
            return AttachmentLoader(clientRepository, serverUrl, loginRepository, urlLoader, uriLoader)
        }

    }

}
