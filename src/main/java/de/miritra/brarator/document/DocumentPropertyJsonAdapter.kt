/*
 * Converts DocumentProperty to and from a JSON object with the string fields "label" and "value"
 * using Moshi. Reading matches each name against a prebuilt options table and skips unknown names.
 * A non-null label is required, while value may be absent or null. Writing always emits both names
 * in a fixed order.
 */
package de.miritra.brarator.document

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DocumentPropertyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DocumentProperty>() {
    /**
     * The order of names here fixes the indices 0 and 1 that selectName returns in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")
    private val labelAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "label")
    private val valueAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): DocumentProperty {
        var label: String? = null
        var value: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null label throws at once; a label that never appears is caught
                // only after the loop.
                0 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                // No null check here, so value stays null when it is absent or written as null.
                1 -> value = valueAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next name or
                    // at the object's end.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"value":"x"} reaches this point with label still null, so missingProperty
        // is thrown.
        return DocumentProperty(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value
        )
    }

    override fun toJson(writer: JsonWriter, value: DocumentProperty?) {
        if (value == null) {
            // A null DocumentProperty is rejected outright rather than written as JSON null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("value")
        valueAdapter.toJson(writer, value.value)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("DocumentProperty").append(')')
    }
}
