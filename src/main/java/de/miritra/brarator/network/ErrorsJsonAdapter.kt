/*
 * Streams Errors to and from JSON with Moshi. Both keys are optional and nullable, so fromJson
 * keeps whatever it read, or null when a key is absent. It builds the object directly, without a
 * default mask. Nested children are parsed through Moshi's adapter for Errors values, so the tree
 * is read recursively to any depth.
 */
package de.miritra.brarator.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ErrorsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Errors>() {
    /**
     * The key order sets the indices 0 and 1 that the when branches in fromJson depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("errors",
            "children")

    private val listOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "errors")

    private val mapAdapter: JsonAdapter<Map<String, Errors>?> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
            Errors::class.java), emptySet(), "children")

    override fun fromJson(reader: JsonReader): Errors {
        var errors: List<String>? = null
        var children: Map<String, Errors>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null and a missing key both leave errors null.
                0 -> errors = listOfStringAdapter.fromJson(reader)
                1 -> children = mapAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Errors(
            errors = errors,
            children = children
        )
    }

    /**
     * A null Errors is rejected; both keys are always written, even when their values are null.
     */
    override fun toJson(writer: JsonWriter, value: Errors?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("errors")
        listOfStringAdapter.toJson(writer, value.errors)
        writer.name("children")
        mapAdapter.toJson(writer, value.children)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(28) {
            append("GeneratedJsonAdapter(").append("Errors").append(')')
        }
    }
}
