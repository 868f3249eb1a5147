/*
 * Reads and writes EnquiryState objects as JSON with Moshi, passing each field to an adapter taken
 * once from the given Moshi instance. fromJson collects the four fields in any order, skips
 * unknown names, and throws if any field is null or absent. toJson writes all four in a fixed
 * order and rejects a null value.
 */
package de.miritra.brarator.enquiry

import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class EnquiryStateJsonAdapter(moshi: Moshi) : JsonAdapter<EnquiryState>() {
  /**
   * The order of these names sets the indices 0 to 3 that selectName returns in fromJson.
   */
  private val options = JsonReader.Options.of("id", "label", "position", "recent")
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "position")
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "recent")
  override fun fromJson(reader: JsonReader): EnquiryState {
    reader.beginObject()
    var id: UUID? = null
    var label: String? = null
    var position: Int? = null
    var recent: Boolean? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is rejected here, which is separate from a missing key; that
          // case is caught after the loop.
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          label =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
        }
        2 -> {
          position =
              intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position",
                reader)
        }
        3 -> {
          recent =
              booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("recent", "recent",
                  reader)
        }
        // Drop down to here if the object has some other value that we're not interested
        // in -- skip it.
        -1 -> {
          // selectName returned -1 without consuming the name, so both the name and its value are
          // skipped to keep the reader aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, and any field still null at this point means its key
    // never appeared.
    return EnquiryState(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader),
        recent = recent ?: throw Util.missingProperty("recent", "recent", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EnquiryState?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.name("recent")
    booleanAdapter.toJson(writer, value_.recent)
    writer.endObject()
  }

  /**
   * Capacity 34 is the exact length of the result: 21 characters of prefix, 12 for EnquiryState
   * and one closing parenthesis.
   */
  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("EnquiryState").append(')')
  }
}
