/*
 * Converts a document's property list to one JSON string and back with a single Moshi list
 * adapter. A null input gives null in both directions.
 */
package document

import de.miritra.brarator.document.DocumentProperty
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Stores a document's properties as JSON in one column.
 */
class DocumentPropertiesConverter(moshi: Moshi) {
    /**
     * Moshi needs the parameterized List type to build an adapter for the whole list.
     */
    private val adapter: JsonAdapter<List<DocumentProperty>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, DocumentProperty::class.java))

    fun propertiesToString(properties: List<DocumentProperty>?): String? {
        return properties?.let { adapter.toJson(it) }
    }

    fun stringToProperties(value: String?): List<DocumentProperty>? {
        return value?.let { adapter.fromJson(it) }
    }
}
