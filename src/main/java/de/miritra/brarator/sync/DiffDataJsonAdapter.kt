/*
 * Reads and writes a DiffData as a JSON object with the keys "changed" and "deleted". Each list is
 * handed to a Moshi adapter that is built once in init from the caller's type argument. fromJson
 * collects the two lists in whatever key order they arrive and ignores any other keys. It builds
 * the result only after the object closes, so both keys must be present.
 */
package de.miritra.brarator.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import app.sync4.UuidEntity
import java.lang.reflect.Type
import java.util.UUID

class DiffDataJsonAdapter<T : UuidEntity>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<DiffData<T>>() {
  private val options: JsonReader.Options = JsonReader.Options.of("changed", "deleted")

  private val changedAdapter: JsonAdapter<List<T>>

  private val deletedAdapter: JsonAdapter<List<UUID>>

  init {
    // Exactly one type argument is expected, the entity type T. For example, for DiffData<X> types
    // holds [X], and changedAdapter then handles List<X>.
    require(types.size == 1) {
        "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
    changedAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, types[0]),
        emptySet(), "changed")
    deletedAdapter = moshi.adapter(Types.newParameterizedType(List::class.java,
        UUID::class.java), emptySet(), "deleted")
  }

  override fun fromJson(reader: JsonReader): DiffData<T> {
    var changed: List<T>? = null
    var deleted: List<UUID>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, so 0 means "changed", 1 means
      // "deleted" and -1 means any other key.
      when (reader.selectName(options)) {
        // An explicit JSON null fails at this point, while an absent key fails only after the
        // loop.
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
    return DiffData(
        changed = changed ?: throw Util.missingProperty("changed", "changed", reader),
        deleted = deleted ?: throw Util.missingProperty("deleted", "deleted", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DiffData<T>?) {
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
   * The capacity of 30 is the exact length of the string built here.
   */
  override fun toString(): String = buildString(30) {
    append("GeneratedJsonAdapter(").append("DiffData").append(')')
  }
}
