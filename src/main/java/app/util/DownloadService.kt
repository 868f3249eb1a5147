/*
 * Turns a title and a path or URL into a system download request and enqueues it. Both public
 * overloads lead into enqueue. The path overload resolves a relative path against the synced base
 * URL and grants the login only when scheme and authority match the server; the URL overload takes
 * the caller's flag and user agent. The base URL is read when download is called. The request
 * itself is built inside a Completable on the io scheduler, so it is built and enqueued only when
 * the Completable is subscribed, and the client id and authorization are read at that moment.
 */
package app.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.auth.LoginRepository
import app.sync.SyncConfig
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Downloads files into the public Downloads folder through the system's download manager, which
 * shows the progress and the finished file as a notification.
 */
class DownloadService(
    private val context: Context,
    private val syncConfig: Lazy<SyncConfig>,
    private val loginRepository: Lazy<LoginRepository>,
) {

    /**
     * Downloads a file, with the user's login only from the server's own URLs. A path without scheme is relative to
     * the server's base URL; fileExtension, when given, is appended to the title as file name.
     */
    fun download(title: String, path: String, mimeType: String?, fileExtension: String? = null): Completable = resolve(path).let { uri ->
        val server = Uri.parse(syncConfig.get().baseUrl)
        enqueue(title, uri, mimeType, fileExtension, withCredentials = uri.scheme == server.scheme && uri.authority == server.authority, userAgent = null)
    }

    /**
     * Downloads the url as the web view would, with the user's login only when withCredentials.
     */
    fun download(title: String, url: String, mimeType: String?, withCredentials: Boolean, userAgent: String?): Completable =
        enqueue(title, Uri.parse(url), mimeType, null, withCredentials, userAgent)

    /**
     * Runs the whole request build inside fromAction, so an exception from the authorization
     * lookup or the system service becomes an error of the returned Completable.
     */
    private fun enqueue(
        title: String,
        uri: Uri,
        mimeType: String?,
        fileExtension: String?,
        withCredentials: Boolean,
        userAgent: String?,
    ): Completable = Completable.fromAction {
        // With title "Report" and extension "pdf" the file is named "Report.pdf". With title
        // "Report.pdf", or with a null or empty extension, the title is kept as it is. The
        // notification title stays the plain title in every case.
        val fileName = if (fileExtension.isNullOrEmpty() || title.endsWith(".$fileExtension")) title else "$title.$fileExtension"
        val request = DownloadManager.Request(uri)
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        mimeType?.let { request.setMimeType(it) }
        userAgent?.let { request.addRequestHeader("User-Agent", it) }
        if (withCredentials) {
            request.addRequestHeader("Client", syncConfig.get().clientId)
            // blockingFirst waits on the io thread for the current authorization. An empty value
            // adds no Authorization header, but the Client header has already been added.
            loginRepository.get().authorization.blockingFirst()
                .takeIf { it.isNotEmpty() }
                ?.let { request.addRequestHeader("Authorization", it) }
        }
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }.subscribeOn(Schedulers.io())

    private fun resolve(path: String): Uri {
        val uri = Uri.parse(path)
        return if (uri.scheme != null) uri else Uri.parse(syncConfig.get().baseUrl.trimEnd('/') + "/" + path.trimStart('/'))
    }
}
