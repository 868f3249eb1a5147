/*
 * Pairs a picture Uri with optional width and height values.
 */
package app.profile.picture

import android.net.Uri

data class PictureWithSize(
    val uri: Uri,
    val width: Int?,
    val height: Int?
)
