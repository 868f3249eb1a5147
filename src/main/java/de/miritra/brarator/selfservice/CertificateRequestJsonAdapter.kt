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

    reader.b()
    while (reader.t()) {
      when (reader.l0(options)) {
        0 -> {
          // The error names both the property and the JSON key, since they differ.
          statusString = stringAdapter.fromJson(reader) ?:
              throw Util.w("statusString", "status", reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader) ?: throw Util.w("message",
              "message", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.y0()
          reader.z0()
        }
      }
    }
    reader.g()
    // Status is not validated here; an unknown value fails only later when status is read.
    return CertificateRequest(
        statusString = statusString ?: throw Util.n("statusString", "status", reader),
        message = message ?: throw Util.n("message", "message", reader)
    )
  }

  /**
   * Writes under the key "status", so a round trip keeps the JSON name rather than the property
   * name.
   */
  override fun toJson(writer: JsonWriter, value_: CertificateRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.E("status")
    stringAdapter.toJson(writer, value_.statusString)
    writer.E("message")
    stringAdapter.toJson(writer, value_.message)
    writer.p()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CertificateRequest").append(')') }
}
