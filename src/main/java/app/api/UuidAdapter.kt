/*
 * Moshi adapter that maps a JSON string to a UUID and writes it back using its standard text form.
 */
package app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.UUID

class UuidAdapter : JsonAdapter<UUID?>() {
    override fun fromJson(reader: JsonReader): UUID? {
        // A malformed string makes UUID.fromString throw IllegalArgumentException, which
        // propagates out of fromJson.
        return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else UUID.fromString(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: UUID?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }
}
