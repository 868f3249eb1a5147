/*
 * Converts a Certificate to and from a JSON object with the keys id, label and contractId. Reading
 * stores each value in a nullable local and builds the Certificate only after the whole object is
 * consumed, so a missing or null key fails with an error naming the property. Writing emits the
 * three keys in a fixed order.
 */
package de.miritra.brarator.selfservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class CertificateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Certificate>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "label",
      "contractId")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * A repeated key overwrites the earlier value, and unknown keys are skipped, so extra fields in
   * the input don't break parsing.
   */
  override fun fromJson(reader: JsonReader): Certificate {
    var id: UUID? = null
    var label: String? = null
    var contractId: UUID? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
              reader)
        }
        2 -> {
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
    // Missing keys are checked only here, after endObject, so the order of keys in the input
    // doesn't matter.
    return Certificate(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        label = label ?: throw Util.missingProperty("label", "label", reader),
        contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Certificate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("contractId")
    uuidAdapter.toJson(writer, value_.contractId)
    writer.endObject()
  }

  /**
   * Capacity 33 matches the result's length: 21 for the prefix, 11 for Certificate and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Certificate").append(')') }
}
