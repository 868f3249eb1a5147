package oa

import android.content.Context
import java.io.File
import java.util.UUID

/**
 * The app's own files: kept ones in internal storage, temporary ones (camera pictures, imported
 * attachments) in a folder of the cache.
 */
class FileUtils(private val context: Context) {

    /**
     * Files here stay until the app's data is cleared; the name is used as given, so a name with
     * separators points into a subfolder.
     */
    fun getInternalFile(name: String): File = File(context.filesDir, name)

    /**
     * A new file with a unique name in the given cache folder; the folder is created when missing.
     */
    fun createCacheFile(folder: String, extension: String): File {
        // mkdirs returns false when the folder already exists, so its result is not checked.
        val dir = File(context.cacheDir, folder).apply { mkdirs() }
        // A random UUID name keeps two calls from writing to the same file.
        return File(dir, "${UUID.randomUUID()}.$extension")
    }
}
