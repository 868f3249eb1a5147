package app.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import java.io.File

/**
 * Reads pictures without loading more pixels than needed.
 */
class BitmapUtils(private val context: Context) {

    /**
     * The picture's width and height, or null when the uri holds no readable picture.
     */
    fun loadDetail(uri: Uri): Size? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. An
        // unopenable uri or unreadable data leaves them not positive.
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
        return if (options.outWidth > 0 && options.outHeight > 0) Size(options.outWidth, options.outHeight) else null
    }

    /**
     * Decodes the picture scaled down by powers of two until its longer side is at most maxSide;
     * null when the file holds no readable picture.
     */
    fun decodeScaled(file: File, maxSide: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sampleSize = 1
        // For example, a 4000x3000 picture with maxSide 1000 stops at 4000/4 = 1000. That gives
        // sampleSize 4 and a 1000x750 bitmap.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > maxSide) sampleSize *= 2
        // The loop only yields powers of two, which the decoder uses as given.
        return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
    }
}
