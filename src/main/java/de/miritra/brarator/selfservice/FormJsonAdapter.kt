/*
 * Converts a Form to and from a JSON object with five keys. Parsing walks the object once, matches
 * each name against the options table by index and stores the value in a nullable local. The Form
 * is built only after endObject, so every key must be present and non-null. Two shared adapters
 * cover all fields: one for UUIDs, used for id and contractId, and one for the three strings.
 */
package de.miritra.brarator.selfservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class FormJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Form>() {
  /**
   * The index order here must match the when branches in fromJson: 0 id, 1 label, 2 mimeType, 3
   * fileExtension, 4 contractId.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "label", "mimeType", "fileExtension", "contractId")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  override fun fromJson(reader: JsonReader): Form {
    var id: UUID? = null
    var label: String? = null
    var mimeType: String? = null
    var fileExtension: String? = null
    var contractId: UUID? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for keys outside the options, and those are skipped. A repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
        }
        2 -> {
          mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
              "mimeType", reader)
        }
        3 -> {
          fileExtension = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fileExtension",
              "fileExtension", reader)
        }
        4 -> {
          contractId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId",
              "contractId", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Form(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        mimeType = mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
        fileExtension = fileExtension ?:
            throw Util.missingProperty("fileExtension", "fileExtension", reader),
        contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Form?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, and each value goes through the
    // adapter for its type.
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("mimeType")
    stringAdapter.toJson(writer, value_.mimeType)
    writer.name("fileExtension")
    stringAdapter.toJson(writer, value_.fileExtension)
    writer.name("contractId")
    uuidAdapter.toJson(writer, value_.contractId)
    writer.endObject()
  }

  /**
   * Capacity 26 equals the result's length: 21 for the prefix, 4 for Form and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Form").append(')') }
}
