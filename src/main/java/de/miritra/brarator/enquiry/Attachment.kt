/*
 * Holds metadata for one enquiry attachment, parcelable and mapped by Moshi; the companion builds
 * its path, e.g. index 2 gives "/enquiry/<id>/attachment/2".
 */
package de.miritra.brarator.enquiry

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import java.util.UUID

@Parcelize
@JsonClass(generateAdapter = true)
data class Attachment(
    val label: String?,
    val filename: String,
    val mimeType: String?,
    val size: Long
) : Parcelable {

    companion object {

        fun attachmentPath(enquiryId: UUID, attachmentIndex: Int) =
            "/enquiry/$enquiryId/attachment/$attachmentIndex"
    }
}
