/*
 * Converts ContactContract to and from a JSON object whose keys match its seven properties.
 * fromJson makes one pass over the object, sending each value to a shared per-type adapter, and
 * builds the instance only after the object closes. toJson writes the keys in a fixed order
 * through the same adapters. Every property is required, so a rejected null or an absent key ends
 * in an exception.
 */
package de.miritra.brarator.contact

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class ContactContractJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactContract>() {
  /**
   * selectName returns a key's index in this list, and the when branches in fromJson depend on
   * that index, so reordering or inserting keys here means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "category", "accountManager", "contactId", "typeId", "contractId", "position")

  /**
   * One UUID adapter serves id, contactId, typeId and contractId, both when reading and when
   * writing.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "category")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "accountManager")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "position")

  override fun fromJson(reader: JsonReader): ContactContract {
    reader.beginObject()
    var id: UUID? = null
    var category: String? = null
    var accountManager: Boolean? = null
    var contactId: UUID? = null
    var typeId: UUID? = null
    var contractId: UUID? = null
    var position: Int? = null
    // A repeated key overwrites the earlier local, so the last one wins; e.g. position 1 followed
    // by position 2 yields 2.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> category = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
            "category", reader)
        2 -> accountManager = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accountManager", "accountManager", reader)
        3 -> contactId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contactId",
            "contactId", reader)
        4 -> typeId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeId", "typeId",
            reader)
        5 -> contractId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId",
            "contractId", reader)
        6 -> position = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position",
            "position", reader)
        -1 -> {
          // Index -1 means the key is not in options; the name is skipped before the value so the
          // reader moves past the whole unknown pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any local still null here never appeared in the object, and missingProperty throws instead
    // of building a partial instance.
    return ContactContract(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        category = category ?: throw Util.missingProperty("category", "category", reader),
        accountManager = accountManager ?: throw Util.missingProperty("accountManager",
            "accountManager", reader),
        contactId = contactId ?: throw Util.missingProperty("contactId", "contactId", reader),
        typeId = typeId ?: throw Util.missingProperty("typeId", "typeId", reader),
        contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader),
        position = position ?: throw Util.missingProperty("position", "position", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactContract?) {
    // A null value throws instead of writing JSON null; wrapping the adapter with nullSafe() is
    // how callers get null output.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("category")
    stringAdapter.toJson(writer, value_.category)
    writer.name("accountManager")
    booleanAdapter.toJson(writer, value_.accountManager)
    writer.name("contactId")
    uuidAdapter.toJson(writer, value_.contactId)
    writer.name("typeId")
    uuidAdapter.toJson(writer, value_.typeId)
    writer.name("contractId")
    uuidAdapter.toJson(writer, value_.contractId)
    writer.name("position")
    intAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  /**
   * 37 is the exact length of the result: 21 for "GeneratedJsonAdapter(", 15 for "ContactContract"
   * and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ContactContract").append(')') }
}
