/*
 * Reads and writes Reply objects as JSON with Moshi, using one Date adapter and one String adapter
 * taken from the given Moshi instance. Reading needs both date and comment, non-null, in any
 * order, and ignores other keys. Writing always emits date and then comment.
 */
package de.miritra.brarator.enquiry

import java.util.Date
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ReplyJsonAdapter(moshi: Moshi) : JsonAdapter<Reply>() {
  /**
   * Index 0 is date and index 1 is comment in the when below.
   */
  private val options = JsonReader.Options.of("date", "comment")
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "date")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "comment")
  override fun fromJson(reader: JsonReader): Reply {
    reader.beginObject()
    var date: Date? = null
    var comment: String? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> {
          date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date", "date", reader)
        }
        1 -> {
          comment =
              stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment", "comment",
                  reader)
        }
        // Drop down to here if the object has some other value that we're not interested
        // in -- skip it.
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Reply(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  /**
   * A null value throws here, so callers that need nulls must wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: Reply?) {
    if(value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  /**
   * 27 is the result's length: a 21-character prefix, 5 for Reply and one parenthesis.
   */
  override fun toString(): String = buildString(27) {
    append("GeneratedJsonAdapter(").append("Reply").append(')')
  }
}
