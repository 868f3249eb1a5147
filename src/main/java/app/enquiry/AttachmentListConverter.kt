package app.enquiry

import de.miritra.brarator.enquiry.Attachment
import k6.f_2
import k6.t_2
import k6.w_2

/**
 * Converts attachment lists to and from JSON
 */
class AttachmentListConverter(
    moshi: t_2,
) {
    /**
     * Adapter is built once per converter for the parameterized List<Attachment> type and reused.
     */
    private val attachmentsAdapter: f_2<List<Attachment>> = moshi.d(w_2.j(List::class.java, Attachment::class.java))

    /**
     * A null list maps to null, not to an empty JSON array.
     */
    fun toJson(state: List<Attachment>?): String? {
        return state?.let { attachmentsAdapter.i(it) };
    }

    fun fromJson(value: String?): List<Attachment>? {
        return value?.let { attachmentsAdapter.b(it) };
    }
}
