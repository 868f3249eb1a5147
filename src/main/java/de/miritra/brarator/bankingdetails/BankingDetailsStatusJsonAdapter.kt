/*
 * Converts BankingDetailsStatus to and from a JSON object with Moshi. fromJson walks the object's
 * names and matches each against options by index. It keeps the values in nullable locals, and
 * only after endObject does it check that update was seen and build the instance. toJson writes
 * both fields in a fixed order.
 */
package de.miritra.brarator.bankingdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BankingDetailsStatusJsonAdapter(moshi: Moshi) :
    JsonAdapter<BankingDetailsStatus>() {

    /**
     * selectName returns the position of a name in this list, so the order here must match the 0
     * and 1 branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(JSON_OPTION_UPDATE, JSON_OPTION_MESSAGE)

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(), JSON_OPTION_UPDATE
    )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), JSON_OPTION_MESSAGE)

    override fun fromJson(reader: JsonReader): BankingDetailsStatus {
        reader.beginObject()

        var update: Boolean? = null
        var message: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for update fails at once, while a missing key fails only at
                // construction. A repeated key overwrites the earlier value.
                0 -> update = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_UPDATE, JSON_OPTION_UPDATE, reader)
                // message is nullable, so a JSON null is kept as null.
                1 -> message = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BankingDetailsStatus(
            update = update ?: throw Util.missingProperty(
                JSON_OPTION_UPDATE, JSON_OPTION_UPDATE, reader
            ),
            message = message
        )
    }

    override fun toJson(
        writer: JsonWriter,
        status: BankingDetailsStatus?
    ) {
        // Null values must go through Moshi's nullSafe wrapper; a direct call with null throws.
        if (status == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name(JSON_OPTION_UPDATE)
        booleanAdapter.toJson(writer, status.update)
        writer.name(JSON_OPTION_MESSAGE)
        stringAdapter.toJson(writer, status.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(42) {
            append("GeneratedJsonAdapter(").append("BankingDetailsStatus").append(')')
        }

    companion object {

        private const val JSON_OPTION_UPDATE = "update"
        private const val JSON_OPTION_MESSAGE = "message"
    }
}
