/*
 * Builds one Moshi adapter for List<Attachment> in the constructor and passes null through
 * unchanged in both directions.
 */
package app.enquiry

import de.miritra.brarator.enquiry.Attachment
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Converts attachment lists to and from JSON
 */
class AttachmentListConverter(
    moshi: Moshi,
) {
    /**
     * newParameterizedType keeps the element type, which List::class.java alone loses to erasure.
     */
    private val attachmentsAdapter: JsonAdapter<List<Attachment>> = moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java))

    fun toJson(state: List<Attachment>?): String? {
        return state?.let { attachmentsAdapter.toJson(it) };
    }

    fun fromJson(value: String?): List<Attachment>? {
        return value?.let { attachmentsAdapter.fromJson(it) };
    }
}
