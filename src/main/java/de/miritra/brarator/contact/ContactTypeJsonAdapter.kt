/*
 * Converts ContactType to and from a JSON object with two required keys, id and position. fromJson
 * routes each key by its index in options and skips unknown pairs, then builds the instance once
 * the object closes. toJson writes id and then position. A rejected null or an absent key throws
 * rather than yielding a partial ContactType.
 */
package de.miritra.brarator.contact

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class ContactTypeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactType>() {
  /**
   * The order of this list gives the branch numbers 0 and 1 in fromJson, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "position")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "position")

  override fun fromJson(reader: JsonReader): ContactType {
    reader.beginObject()
    var id: UUID? = null
    var position: Int? = null
    // E.g. keys id, position 3 and extra select 0, 1 and -1, so extra is skipped and position
    // becomes 3; if position never appears, the loop ends with it null and missingProperty throws
    // at construction.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ContactType(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactType?) {
    // A null value throws instead of writing JSON null; callers wrap the adapter with nullSafe()
    // to allow nulls.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  /**
   * 33 is 21 + 11 + 1, the exact length of "GeneratedJsonAdapter(ContactType)".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("ContactType").append(')') }
}
