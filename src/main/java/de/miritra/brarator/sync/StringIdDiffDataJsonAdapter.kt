/*
 * Converts StringIdDiffData to and from a JSON object holding "changed" and "deleted", where the
 * deleted ids are plain strings rather than UUIDs. Both list adapters come from Moshi once, at
 * construction. fromJson fills two nullable locals in whatever key order arrives and skips
 * unrecognised keys. It checks that both values are present only after endObject.
 */
package de.miritra.brarator.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.sync4.StringIdDiffSynchronizedEntity
import java.lang.reflect.Type

class StringIdDiffDataJsonAdapter<T : StringIdDiffSynchronizedEntity>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<StringIdDiffData<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("changed", "deleted")

  private val changedAdapter: JsonAdapter<List<T>>

  private val deletedAdapter: JsonAdapter<List<String>>

  init {
    // Moshi passes the type arguments of StringIdDiffData<X> here, so types must be exactly [X].
    // Any other count makes construction fail with IllegalArgumentException.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    changedAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "changed")
    deletedAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        String::class.java), emptySet(), "deleted")
  }

  override fun fromJson(reader: JsonReader): StringIdDiffData<T> {
    var changed: List<T>? = null
    var deleted: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The index follows options: 0 matches "changed", 1 matches "deleted", and -1 is an
        // unknown key whose name and value are both skipped.
        0 -> changed = changedAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("changed", "changed", reader)
        1 -> deleted = deletedAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("deleted", "deleted", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a key appears twice, the later value is kept. A missing key throws rather than defaulting
    // to an empty list.
    return StringIdDiffData(
        changed = changed ?: throw Util.missingProperty("changed", "changed", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: StringIdDiffData<T>?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("changed")
    changedAdapter.toJson(writer, value.changed)
    writer.name("deleted")
    deletedAdapter.toJson(writer, value.deleted)
    writer.endObject()
  }

  /**
   * 38 equals the number of characters in the resulting string.
   */
  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("StringIdDiffData").append(')')
  }
}
