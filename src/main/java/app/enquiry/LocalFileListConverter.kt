/*
 * Turns LocalFile lists into JSON and back with one Moshi adapter built at construction. A null
 * passes through either way as null.
 */
package app.enquiry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.miritra.brarator.core.LocalFile

/**
 * Converts lists of [LocalFile] to and from JSON.
 */
class LocalFileListConverter(moshi: Moshi) {

    /**
     * The parameterized type keeps the element type that List::class loses to erasure.
     */
    private val adapter: JsonAdapter<List<LocalFile>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LocalFile::class.java)
    )

    fun toJson(state: List<LocalFile>?): String? {
        return state?.let { adapter.toJson(it) }
    }

    fun fromJson(value: String?): List<LocalFile>? {
        return value?.let { adapter.fromJson(it) }
    }
}
