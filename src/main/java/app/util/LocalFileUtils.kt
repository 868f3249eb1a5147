package app.util

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.base.queryActivities
import app.image.BitmapUtils
import app.permission.PermissionException
import de.miritra.brarator.core.LocalFile
import oa.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

/**
 * Files the user picks or takes with the camera, copied into the app's cache so they can be sent
 * later, and the intents that let the user pick or take them.
 */
class LocalFileUtils(
    private val context: Context,
    private val bitmapUtils: BitmapUtils,
    private val fileUtils: FileUtils,
    private val imageCaptureUtils: ImageCaptureUtils,
) {
    /**
     * Wraps the I/O failure while writing the copy into the cache.
     */
    class FileSaveException(cause: Throwable? = null) : IOException(cause)

    /** The file is larger than allowed; size in bytes. */
    class FileTooLargeException(val size: Long) : IOException("File too large: $size bytes")

    /**
     * mimeType is null when no type could be found or the image could not be decoded.
     */
    class UnsupportedTypeException(val mimeType: String?) : IOException("Unsupported type: $mimeType")

    /**
     * The intent that lets the user pick an openable file of one of the mime types; none when no app handles it.
     */
    fun getPickerIntents(vararg mimeTypes: String): List<Intent> =
        listOf(Intent(Intent.ACTION_GET_CONTENT).apply {
            /**
             * Limits the picker to content that can be opened as a stream, which importUri reads.
             */
            addCategory(Intent.CATEGORY_OPENABLE)
            type = mimeTypes.singleOrNull() ?: "*/*"
            if (mimeTypes.size > 1) putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        }).filter { context.queryActivities(it, 0).isNotEmpty() }

    /**
     * An empty file for the camera's picture, or null when it cannot be created.
     */
    fun createCameraFile(): File? = try {
        // Null when the file already exists or cannot be created.
        imageCaptureUtils.createImageFile().takeIf { it.createNewFile() }
    } catch (e: IOException) {
        null
    }

    /**
     * One capture intent per camera app, each writing its picture to the file.
     */
    fun getCameraIntents(file: File): List<Intent> {
        // The authority is packageName plus ".fileprovider"; it must match the provider in the
        // manifest, or getUriForFile throws IllegalArgumentException.
        val output = FileProvider.getUriForFile(context, context.packageName + FILE_PROVIDER_SUFFIX, file)
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // One explicit intent per camera app, so each named app receives the URI grant.
        return context.queryActivities(captureIntent, 0).map { resolveInfo ->
            Intent(captureIntent).apply {
                setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name)
                putExtra(MediaStore.EXTRA_OUTPUT, output)
                // The camera app needs write access to store the picture in the file.
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    /**
     * Stores the bitmap as a JPEG file.
     */
    fun saveBitmap(bitmap: Bitmap): LocalFile {
        val file = fileUtils.createCacheFile(FOLDER, "jpg")
        try {
            // A partly written file is deleted before the failure is reported.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        } catch (e: IOException) {
            file.delete()
            throw FileSaveException(e)
        }
        // The length is read after the stream is closed, so it is the final JPEG size.
        return LocalFile(UUID.randomUUID(), Uri.fromFile(file), file.name, JPEG, file.length())
    }

    /**
     * Stores the camera's picture scaled down to at most MAX_IMAGE_SIDE pixels as a JPEG file.
     * With a maxFileSize, a larger result is deleted and reported.
     */
    fun prepareImage(file: File, maxFileSize: Long?): LocalFile {
        // A file that cannot be decoded as an image is reported as an unsupported type.
        val bitmap = bitmapUtils.decodeScaled(file, MAX_IMAGE_SIDE) ?: throw UnsupportedTypeException(null)
        val prepared = saveBitmap(bitmap)
        // The bitmap is not needed after saving; recycling frees its pixels before the size check.
        bitmap.recycle()
        // A null maxFileSize means no limit; the size checked is that of the compressed JPEG, not
        // of the camera's file.
        if (maxFileSize != null && prepared.size > maxFileSize) {
            deleteFile(prepared)
            throw FileTooLargeException(prepared.size)
        }
        return prepared
    }

    /**
     * Like prepareImage; the camera's own file is deleted afterwards.
     */
    fun importCameraFile(file: File, maxFileSize: Long): LocalFile =
        try {
            prepareImage(file, maxFileSize)
        } finally {
            // The camera's file is deleted whether the import succeeds or throws.
            deleteFile(file)
        }

    /**
     * Copies the picked file into the app's cache. Its mime type must be one of allowedTypes
     * (a type ending in a wildcard matches its whole group), its size at most maxFileSize.
     */
    fun importUri(uri: Uri, allowedTypes: Set<String>, maxFileSize: Long): LocalFile {
        val resolver = context.contentResolver
        // The provider's type comes first, then a guess from the URI's extension; when both are
        // missing the file is rejected.
        val mimeType = resolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()))
        if (mimeType == null || allowedTypes.none { mimeTypeMatches(it, mimeType) }) {
            throw UnsupportedTypeException(mimeType)
        }
        // Falls back to the last path segment, then to "file".
        val name = queryDisplayName(uri) ?: uri.lastPathSegment ?: "file"
        // The extension comes from the mime type, else from the name; "bin" when the name has no
        // dot.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: name.substringAfterLast('.', "bin")
        val target = fileUtils.createCacheFile(FOLDER, extension)
        try {
            // A provider that returns no stream counts as a failed save.
            val input = resolver.openInputStream(uri) ?: throw FileSaveException()
            input.use { source -> FileOutputStream(target).use { source.copyTo(it) } }
        } catch (e: SecurityException) {
            target.delete()
            throw PermissionException(e)
        }
        // The limit is checked on the bytes actually copied, so the whole file is copied first.
        if (target.length() > maxFileSize) {
            val size = target.length()
            target.delete()
            throw FileTooLargeException(size)
        }
        // The name is the user's original display name, not the cache file's name.
        return LocalFile(UUID.randomUUID(), Uri.fromFile(target), name, mimeType, target.length())
    }

    fun deleteFile(file: File) {
        file.delete()
    }

    fun deleteFile(file: LocalFile) {
        // Only the file URIs this class creates have a local path; a null path deletes nothing.
        file.file.path?.let { File(it).delete() }
    }

    /**
     * Null when the provider returns no cursor or no row.
     */
    private fun queryDisplayName(uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }

    private fun mimeTypeMatches(allowed: String, mimeType: String): Boolean =
        allowed == mimeType || (allowed.endsWith("/*") && mimeType.startsWith(allowed.removeSuffix("*")))

    private companion object {
        const val FOLDER = "attachments"
        const val FILE_PROVIDER_SUFFIX = ".fileprovider"
        const val JPEG = "image/jpeg"
        // JPEG quality on the 0 to 100 scale.
        const val JPEG_QUALITY = 85
        // Limit in pixels for the scaled image's side.
        const val MAX_IMAGE_SIDE = 2048
    }
}
