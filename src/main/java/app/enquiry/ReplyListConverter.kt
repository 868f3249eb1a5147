/*
 * Turns a list of Reply values into a JSON string and back with one Moshi adapter; a null input
 * gives null either way.
 */
package app.enquiry

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.miritra.brarator.enquiry.Reply

class ReplyListConverter(moshi: Moshi) {
    private val adapter = moshi.adapter<List<Reply>>(
        Types.newParameterizedType(List::class.java, Reply::class.java)
    )

    fun toJson(state: List<Reply>?) = state?.let { adapter.toJson(it) }

    fun fromJson(value: String?) = value?.let { adapter.fromJson(it) }
}
