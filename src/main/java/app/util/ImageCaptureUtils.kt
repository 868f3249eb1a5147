package app.util

import android.content.Context
import android.content.pm.PackageManager
import dagger.Lazy
import oa.FileUtils
import java.io.File

class ImageCaptureUtils(
    private val context: Context,
    private val fileUtils: Lazy<FileUtils>,
) {
    /**
     * True for any camera, front or external, not only a rear one.
     */
    val isCameraAvailable: Boolean
        get() = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

    /**
     * An empty file for the camera app to write its picture to.
     */
    fun createImageFile(): File = fileUtils.get().createCacheFile("camera", "jpg")
}
