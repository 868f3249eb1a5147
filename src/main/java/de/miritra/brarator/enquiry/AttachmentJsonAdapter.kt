/*
 * Converts Attachment to and from a JSON object through Moshi. Reading walks the object key by key
 * and matches each name against a fixed option list, whose order sets the indices the when block
 * uses. Values land in local variables, and the Attachment is built only after endObject, so
 * required fields are checked once the whole object is read. Writing emits all four keys in the
 * same order.
 */
package de.miritra.brarator.enquiry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AttachmentJsonAdapter(moshi: Moshi) : JsonAdapter<Attachment>() {
    private val options: JsonReader.Options = JsonReader.Options.of("label", "filename", "mimeType", "size")

    /**
     * Also used for mimeType, since both it and label are nullable strings with no qualifiers.
     */
    private val labelAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "label")

    private val filenameAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "filename")

    private val sizeAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "size")

    override fun fromJson(reader: JsonReader): Attachment {
        var label: String? = null
        var filename: String? = null
        var mimeType: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> label = labelAdapter.fromJson(reader)
                // A null result for filename or size throws unexpectedNull naming the field, while
                // label and mimeType accept null.
                1 -> filename = filenameAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filename", "filename", reader)
                2 -> mimeType = labelAdapter.fromJson(reader)
                3 -> size = sizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "size",
                    "size",
                    reader
                )
                -1 -> {
                    // Keys outside the option list are skipped together with their values, so
                    // extra fields in the JSON do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key absent from the object leaves its local null, which raises
        // missingProperty; e.g. {"filename":"a.pdf"} fails on size.
        return Attachment(
            label = label,
            filename = filename ?: throw Util.missingProperty("filename", "filename", reader),
            mimeType = mimeType,
            size = size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Attachment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("filename")
        filenameAdapter.toJson(writer, value.filename)
        writer.name("mimeType")
        labelAdapter.toJson(writer, value.mimeType)
        writer.name("size")
        sizeAdapter.toJson(writer, value.size)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Attachment").append(')')
    }
}
