/*
 * Reads and writes EnquiryKind as a JSON object with six fields, using UUID, String, nullable
 * String and Boolean adapters from the given Moshi. fromJson accepts the fields in any order,
 * skips unknown names and builds the object after endObject. info is the only optional field: it
 * is read without a null check and passed through as it is, so a missing info and an explicit null
 * both give null. The other five fields throw when they are null or absent. toJson writes all six
 * fields in declaration order.
 */
package de.miritra.brarator.enquiry.kind

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class EnquiryKindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnquiryKind>() {
  /**
   * The indices 0 to 5 in this list select the when branches in fromJson. Keep the list and the
   * branches in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "typeId", "label", "info",
      "autofill", "infoOnly")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * This differs from stringAdapter only in its declared nullable type, which lets info carry null
   * where label cannot.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "info")

  /**
   * One Boolean adapter serves both autofill and infoOnly.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "autofill")

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("EnquiryKind").append(')')
    }

  override fun fromJson(reader: JsonReader): EnquiryKind {
    var id: UUID? = null
    var typeId: UUID? = null
    var label: String? = null
    var info: String? = null
    var autofill: Boolean? = null
    var infoOnly: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> typeId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "typeId",
            reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        // If info appears twice, the last value wins, so a later null replaces an earlier string.
        3 -> info = nullableStringAdapter.fromJson(reader)
        4 -> autofill = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autofill",
            "autofill", reader)
        5 -> infoOnly = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("infoOnly",
            "infoOnly", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because info is passed through unchecked, an absent info is never an error, unlike the other
    // five fields.
    return EnquiryKind(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
      label = label ?: throw Util.missingProperty("label", "label", reader),
      info = info,
      autofill = autofill ?: throw Util.missingProperty("autofill", "autofill", reader),
      infoOnly = infoOnly ?: throw Util.missingProperty("infoOnly", "infoOnly", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EnquiryKind?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("typeId")
    uuidAdapter.toJson(writer, value_.typeId)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("info")
    // info is written even when it is null. Whether the name then appears in the output depends on
    // the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value_.info)
    writer.name("autofill")
    booleanAdapter.toJson(writer, value_.autofill)
    writer.name("infoOnly")
    booleanAdapter.toJson(writer, value_.infoOnly)
    writer.endObject()
  }
}
