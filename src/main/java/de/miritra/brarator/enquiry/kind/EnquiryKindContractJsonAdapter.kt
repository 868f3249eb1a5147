/*
 * Reads and writes EnquiryKindContract as a JSON object with the fields id, kindId, contractId and
 * position. fromJson gathers the fields into nullable locals in any order and builds the object
 * only after endObject. A field that is explicitly null or is absent throws and names that field.
 * toJson writes the four fields in declaration order.
 */
package de.miritra.brarator.enquiry.kind

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class EnquiryKindContractJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnquiryKindContract>() {
  /**
   * selectName returns each name's index in this list, and the when branches depend on it: 0 id, 1
   * kindId, 2 contractId, 3 position. Reordering the list means reordering those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kindId", "contractId",
      "position")

  /**
   * One UUID adapter serves id, kindId and contractId.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("EnquiryKindContract").append(')')
    }

  override fun fromJson(reader: JsonReader): EnquiryKindContract {
    var id: UUID? = null
    var kindId: UUID? = null
    var contractId: UUID? = null
    var position: Int? = null
    reader.beginObject()
    // When a name repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> kindId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kindId", "kindId",
            reader)
        2 -> contractId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId",
            "contractId", reader)
        3 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are checked in argument order, so an object that lacks both kindId and
    // position reports kindId.
    return EnquiryKindContract(
      id = id ?: throw Util.missingProperty("id", "id", reader),
      kindId = kindId ?: throw Util.missingProperty("kindId", "kindId", reader),
      contractId = contractId ?: throw Util.missingProperty("contractId", "contractId",
          reader),
      position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  /**
   * A null value throws instead of writing JSON null. Callers that need nulls wrap this adapter
   * with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: EnquiryKindContract?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("kindId")
    uuidAdapter.toJson(writer, value_.kindId)
    writer.name("contractId")
    uuidAdapter.toJson(writer, value_.contractId)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }
}
