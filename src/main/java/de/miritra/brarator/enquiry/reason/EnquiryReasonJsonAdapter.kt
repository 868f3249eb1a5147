/*
 * Converts EnquiryReason values to and from JSON objects with Moshi. Reading walks the object's
 * keys once and matches each key against a fixed option list. Each value goes to a per-type
 * adapter, and the reason is built only after the whole object has been read. Writing emits the
 * six properties in a fixed order through the same adapters. The id, kindId, label, autofill and
 * infoOnly properties must be present and non-null, while info may be absent or null.
 */
package de.miritra.brarator.enquiry.reason

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.UUID

class EnquiryReasonJsonAdapter(moshi: Moshi) : JsonAdapter<EnquiryReason>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson depend on it: 0 is id and 5 is infoOnly. Reordering this list without changing
     * the branches would fill the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "kindId", "label", "info", "autofill", "infoOnly")
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
    private val labelAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "label")
    private val infoAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")
    /**
     * This one Boolean adapter reads and writes both autofill and infoOnly.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "autofill")

    override fun toString(): String {
        return StringBuilder(35).append("GeneratedJsonAdapter(").append("EnquiryReason").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): EnquiryReason {
        reader.beginObject()
        // Each property starts as null. After the loop, a required value that is still null means
        // its key never appeared, and that is reported as missing rather than as an unexpected
        // null.
        var id: UUID? = null
        var kindId: UUID? = null
        var label: String? = null
        var info: String? = null
        var autofill: Boolean? = null
        var infoOnly: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> reader.also { it.skipName() }.also { it.skipValue() }
                // An explicit JSON null for a required key fails here with unexpectedNull. This is
                // separate from the missingProperty error raised after the loop when the key is
                // absent.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> kindId = uuidAdapter.fromJson(reader) ?: throw unexpectedNull("kindId", "kindId", reader)
                2 -> label = labelAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
                // Only info accepts null, so both an explicit null and a missing info key leave it
                // null.
                3 -> info = infoAdapter.fromJson(reader)
                4 -> autofill = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("autofill", "autofill", reader)
                5 -> infoOnly = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("infoOnly", "infoOnly", reader)
            }
        }
        reader.endObject()
        // If a key appears more than once, the last value wins, because each branch overwrites its
        // local variable.
        return EnquiryReason(
            id = id ?: throw missingProperty("id", "id", reader),
            kindId = kindId ?: throw missingProperty("kindId", "kindId", reader),
            label = label ?: throw missingProperty("label", "label", reader),
            info = info,
            autofill = autofill ?: throw missingProperty("autofill", "autofill", reader),
            infoOnly = infoOnly ?: throw missingProperty("infoOnly", "infoOnly", reader),
        )
    }

    override fun toJson(writer: JsonWriter, reason: EnquiryReason?) {
        // A null reason is rejected outright; writing a nullable value needs the nullSafe()
        // wrapper named in the message.
        if (reason == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, reason.id)
        writer.name("kindId")
        uuidAdapter.toJson(writer, reason.kindId)
        writer.name("label")
        labelAdapter.toJson(writer, reason.label)
        // The write order here matches the options list, but fromJson does not depend on key
        // order.
        writer.name("info")
        infoAdapter.toJson(writer, reason.info)
        writer.name("autofill")
        booleanAdapter.toJson(writer, reason.autofill)
        writer.name("infoOnly")
        booleanAdapter.toJson(writer, reason.infoOnly)
        writer.endObject()
    }
}
