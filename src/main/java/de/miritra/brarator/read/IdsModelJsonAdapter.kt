/*
 * Reads and writes an IdsModel as a JSON object whose single ids key holds a set of UUIDs. The ids
 * field is required: an explicit null fails at once, while an absent key fails only after the
 * whole object has been read. Other keys are skipped along with their values.
 */
package de.miritra.brarator.read

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.UUID

class IdsModelJsonAdapter(moshi: Moshi) : JsonAdapter<IdsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ids")

    /**
     * How each UUID element is converted depends on whatever adapter the given Moshi instance
     * resolves for the Set<UUID> type built here.
     */
    private val uuidSetAdapter: JsonAdapter<Set<@JvmSuppressWildcards UUID>> =
      moshi.adapter(Types.newParameterizedType(Set::class.java, UUID::class.java), emptySet(),
          "ids")

    /**
     * 30 is the exact length: 21 prefix characters, 8 for IdsModel and the closing bracket.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("IdsModel").append(')')
    }

    override fun fromJson(reader: JsonReader): IdsModel {
        var ids: Set<UUID>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> ids = uuidSetAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ids", "ids",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IdsModel(
            ids = ids ?: throw Util.missingProperty("ids", "ids", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: IdsModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ids")
        uuidSetAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
