/*
 * Keeps one custom tab file on internal storage in step with the checksum the config reports, and
 * exposes that file as a stream. After each completed sync, onSyncCompleted compares the stored
 * checksum with the config's current one and then downloads, replaces or deletes the file, which
 * is named by its checksum. The stored checksum is written only when that step does not end in an
 * IOException. loadFile maps the stored checksum and each later change of it to the matching file,
 * or to an empty Optional when none is stored.
 */
package customtab2

import android.util.Log
import app.config.ConfigRepository
import app.sync.SyncConfig
import app.sync3.SyncCompletedListener
import app.sync3.SyncData
import app.util.Optional
import app.util.value
import app.util.toOptional
import okhttp3.OkHttpClient
import okhttp3.Request
import dagger.Lazy
import oa.FileUtils
import okio.BufferedSink
import okio.buffer
import okio.sink
import io.reactivex.Completable
import io.reactivex.Observable
import com.f2prateek.rx.preferences2.RxSharedPreferences
import java.io.File
import java.io.IOException

// Handles the deletion and download of the custom tab file
class CustomTabDownloader(
    private val configRepository: ConfigRepository,
    private val clientRepository: Lazy<SyncConfig>,
    sharedPreferences: RxSharedPreferences,
    private val fileUtils: Lazy<FileUtils>,
    private val httpClient: Lazy<OkHttpClient>,
) : CustomTabSource, SyncCompletedListener {

    /**
     * Stores the checksum of the file on disk; an empty value is treated as no file downloaded.
     */
    private val checksumStore by lazy { sharedPreferences.getString("custom_tab_downloaded") }

    override fun loadFile(): Observable<Optional<File>> {
        return checksumStore.asObservable().map {
            val file = if (it.isNotEmpty()) fileOf(it) else null
            file.toOptional()
        }
    }

    override fun onSyncCompleted(syncData: SyncData): Completable {
        // The config stream never completes: its current value is taken, so the sync can finish.
        return configRepository.customTabChecksum().firstElement().flatMapCompletable { checksum ->
            Completable.fromAction {
                // Example: stored "a" and config "b" downloads b, deletes a, then stores "b";
                // stored "a" and config "a", or nothing stored and no config checksum, falls to
                // else and writes nothing.
                val downloadedChecksum = checksumStore.get()
                when {
                    // There is a new file to download
                    downloadedChecksum.isEmpty() && checksum.isPresent -> {
                        try {
                            // Returning without storing the checksum leaves the same condition
                            // true, so the next sync tries the download again.
                            downloadFile(checksum.value!!)
                        } catch (e: IOException) {
                            Log.e("CustomTab", "Download failed", e)
                            return@fromAction
                        }
                    }
                    // There is a new file instead of an old one
                    downloadedChecksum.isNotEmpty()
                            && checksum.isPresent
                            && downloadedChecksum != checksum.value -> {
                        try {
                            // The new file is fetched before the old one is deleted, so a failed
                            // download keeps the old file and the old stored checksum still points
                            // at it.
                            downloadFile(checksum.value!!)
                            deleteFile(downloadedChecksum)
                        } catch (e: IOException) {
                            Log.e("CustomTab", "Download failed", e)
                            return@fromAction
                        }
                    }
                    // There is no new file in sync and this indicates it can be deleted
                    downloadedChecksum.isNotEmpty() && !checksum.isPresent -> {
                        deleteFile(downloadedChecksum)
                    }
                    else -> return@fromAction
                }
                // Reached only after one of the three branches finished without an IOException.
                if (checksum.isPresent) {
                    checksumStore.set(checksum.value!!)
                } else {
                    checksumStore.delete()
                }
            }
        }
    }

    /**
     * The checksum itself is the file name inside the internal directory given by FileUtils.
     */
    private fun fileOf(checksum: String): File = fileUtils.get().getInternalFile(checksum)

    private fun deleteFile(checksum: String) {
        val file = fileOf(checksum)
        if (file.exists()) file.delete()
    }

    /**
     * Sends a GET to the sync config's base URL plus "/custom-tab" with the client id header; a
     * non-successful status closes the response and throws IOException before the file is opened.
     */
    private fun downloadFile(checksum: String) {
        val downloadTo = fileOf(checksum)

        var sink: BufferedSink? = null
        try {
            val request = Request.Builder()
                .url(clientRepository.get().baseUrl + "/custom-tab")
                .header("Client", clientRepository.get().clientId)
                .build()
            val downloadResponse = httpClient.get().newCall(request).execute()
            if (!downloadResponse.isSuccessful) {
                downloadResponse.close()
                throw IOException("Download failed with status ${downloadResponse.code}")
            }
            sink = downloadTo.sink().buffer()
            // The body is streamed to disk instead of being loaded into memory; only a
            // successful response is written.
            sink.writeAll(downloadResponse.body!!.source())
        } finally {
            // A failure on close is only printed, so it cannot replace an exception already thrown
            // in the try block.
            try {
                sink?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    companion object

}
