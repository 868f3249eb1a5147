/*
 * Converts a Notification to and from a JSON object keyed contentTitle, contentText and largeIcon.
 * fromJson stores each matched value in a local and builds the Notification only after the object
 * closes, so an absent contentText is detected at the end. toJson writes the three names in a
 * fixed order.
 */
package de.miritra.brarator.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("contentTitle",
      "contentText", "largeIcon")

  /**
   * Serves both nullable fields, contentTitle and largeIcon; a JSON null or an absent key leaves
   * either one null.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "contentTitle")

  private val contentTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "contentText")

  /**
   * The capacity is the exact length: 21 prefix characters, 12 for the type name and the closing
   * bracket make 34.
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Notification").append(')')
  }

  override fun fromJson(reader: JsonReader): Notification {
    var contentTitle: String? = null
    var contentText: String? = null
    var largeIcon: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index in options, or -1 for a name not listed; a repeated key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> contentTitle = stringAdapter.fromJson(reader)

        1 -> contentText = contentTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contentText", "contentText", reader)

        2 -> largeIcon = stringAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Notification(
        contentTitle = contentTitle,
        contentText = contentText ?: throw Util.missingProperty("contentText", "contentText",
            reader),
        largeIcon = largeIcon)
  }

  override fun toJson(writer: JsonWriter, value_: Notification?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contentTitle")
    stringAdapter.toJson(writer, value_.contentTitle)
    writer.name("contentText")
    contentTextAdapter.toJson(writer, value_.contentText)
    writer.name("largeIcon")
    stringAdapter.toJson(writer, value_.largeIcon)
    writer.endObject()
  }
}
