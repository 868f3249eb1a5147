/*
 * Outcome of a chooser pick: a camera file, URIs, or neither.
 */
package app.base

import android.net.Uri
import java.io.File

data class ChooserResult(
    val cameraFile: File? = null,
    val uris: List<Uri> = emptyList()
) {
    val firstUri: Uri? get() = uris.firstOrNull()
}
