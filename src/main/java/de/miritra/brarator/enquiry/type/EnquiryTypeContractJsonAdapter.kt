/*
 * Converts EnquiryTypeContract to and from a JSON object with the keys id, typeId, contractId and
 * position. Reading stores each key in a nullable local as it arrives, in any order, and skips
 * unknown keys. The object is built only after the closing brace, so a missing or null field fails
 * the whole read. Writing emits all four keys in a fixed order.
 */
package de.miritra.brarator.enquiry.type

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class EnquiryTypeContractJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnquiryTypeContract>() {
    /**
     * The key order here fixes the indexes that selectName returns: 0 for id through 3 for
     * position, and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "typeId", "contractId",
            "position")

    /**
     * One UUID adapter serves id, typeId and contractId alike.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
            "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "position")

    override fun fromJson(reader: JsonReader): EnquiryTypeContract {
        var id: UUID? = null
        var typeId: UUID? = null
        var contractId: UUID? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that appears twice keeps its last value, because each match simply reassigns
            // the local.
            when (reader.selectName(options)) {
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> typeId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId",
                        "typeId", reader)
                2 -> contractId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "contractId", "contractId", reader)
                3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
                        "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required field that is still null here never appeared in the object, so
        // missingProperty throws instead of building a partial object.
        return EnquiryTypeContract(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
            contractId = contractId ?: throw Util.missingProperty("contractId", "contractId",
                    reader),
            position = position ?: throw Util.missingProperty("position", "position", reader)
        )
    }

    /**
     * Passing null throws; callers that need null support wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: EnquiryTypeContract?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("typeId")
        uuidAdapter.toJson(writer, value_.typeId)
        writer.name("contractId")
        uuidAdapter.toJson(writer, value_.contractId)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    /**
     * The capacity 41 is the exact length: 21 for the prefix, 19 for the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("EnquiryTypeContract").append(')') }
}
