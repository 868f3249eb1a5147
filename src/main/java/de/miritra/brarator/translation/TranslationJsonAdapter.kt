/*
 * Converts a Translation to and from a JSON object with the string fields id and value, and reads
 * both through one shared String adapter. fromJson matches keys by their position in the options
 * table, skips unknown keys, and throws when a field is null or missing. toJson writes both fields
 * in a fixed order and rejects a null Translation.
 */
package de.miritra.brarator.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TranslationJsonAdapter(moshi: Moshi) : JsonAdapter<Translation>() {
    /**
     * The order of the keys decides the indices that selectName returns: 0 for id and 1 for value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "value")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Translation {
        reader.beginObject()
        var id: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key and its value are both consumed, so the reader stays
                    // positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null throws at once. A key that is absent is caught only after the whole
                // object has been read.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value", reader)
            }
        }
        reader.endObject()
        // If the same key appears twice, the later value wins, because each match overwrites the
        // local variable.
        return Translation(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader),
        )
    }
    override fun toJson(writer: JsonWriter, value_: Translation?) {
        if (value_ == null) {
            // The adapter rejects a null root value. Nullable output needs the nullSafe wrapper
            // that the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("value")
        stringAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Translation").append(')')
    }
}
