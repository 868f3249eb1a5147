/*
 * Reads and writes a CertificateRequest as a JSON object whose status key maps to the statusString
 * property and whose message key maps to message. One string adapter serves both values. Parsing
 * fails if either key is absent or null, and unknown keys are skipped.
 */
package de.miritra.brarator.selfservice

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CertificateRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CertificateRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "statusString")

  override fun fromJson(reader: JsonReader): CertificateRequest {
    var statusString: String? = null
    var message: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Errors name both the Kotlin property and the JSON key, because the two differ here.
          statusString = stringAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("statusString", "status", reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // These checks run after endObject, so an object without status fails with an error citing
    // both statusString and status.
    return CertificateRequest(
        statusString = statusString ?: throw Util.missingProperty("statusString", "status", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CertificateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.statusString)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  /**
   * Capacity 40 is the exact length: 21 for the prefix, 18 for CertificateRequest and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CertificateRequest").append(')') }
}
