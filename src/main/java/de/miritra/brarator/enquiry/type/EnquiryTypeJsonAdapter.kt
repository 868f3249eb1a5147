/*
 * Converts EnquiryType to and from a JSON object with the keys id, categoryId, label, info,
 * autofill and infoOnly. Reading fills nullable locals as keys arrive, in any order, and skips
 * unknown keys. After the object closes, every field except info must have appeared with a
 * non-null value, or the read throws. Info alone may be absent or null, and it then stays null.
 * Writing emits all six keys in a fixed order.
 */
package de.miritra.brarator.enquiry.type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class EnquiryTypeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnquiryType>() {
    /**
     * selectName maps these names to indexes 0 to 5 in this order, and the when branches below
     * depend on that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "categoryId", "label",
            "info", "autofill", "infoOnly")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
            "id")

    /**
     * The label adapter is typed non-null and the info adapter nullable; both read plain JSON
     * strings.
     */
    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    private val infoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "info")

    /**
     * This single primitive Boolean adapter reads both autofill and infoOnly.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "autofill")

    override fun fromJson(reader: JsonReader): EnquiryType {
        var id: UUID? = null
        var categoryId: UUID? = null
        var label: String? = null
        var info: String? = null
        var autofill: Boolean? = null
        var infoOnly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> categoryId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "categoryId", "categoryId", reader)
                2 -> label = labelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                // There is no null check here, so an explicit JSON null for info is accepted and
                // leaves the field null.
                3 -> info = infoAdapter.fromJson(reader)
                4 -> autofill = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "autofill", "autofill", reader)
                5 -> infoOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "infoOnly", "infoOnly", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so if label and autofill are both missing, the error
        // names label.
        return EnquiryType(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId",
                    reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            autofill = autofill ?: throw Util.missingProperty("autofill", "autofill", reader),
            infoOnly = infoOnly ?: throw Util.missingProperty("infoOnly", "infoOnly", reader),
            info = info
        )
    }

    override fun toJson(writer: JsonWriter, value_: EnquiryType?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("categoryId")
        uuidAdapter.toJson(writer, value_.categoryId)
        writer.name("label")
        labelAdapter.toJson(writer, value_.label)
        writer.name("info")
        // A null info is still passed to the writer; whether the key then appears depends on the
        // writer's serializeNulls setting.
        infoAdapter.toJson(writer, value_.info)
        writer.name("autofill")
        booleanAdapter.toJson(writer, value_.autofill)
        writer.name("infoOnly")
        booleanAdapter.toJson(writer, value_.infoOnly)
        writer.endObject()
    }

    /**
     * The capacity 33 is 21 for the prefix, 11 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(").append("EnquiryType")
            .append(')') }
}
