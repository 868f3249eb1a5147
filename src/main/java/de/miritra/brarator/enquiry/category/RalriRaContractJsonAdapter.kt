/*
 * Converts RalriRaContract to and from a JSON object with Moshi. Reading matches each key against
 * a fixed options list and hands each value to shared UUID and Int adapters. The object is built
 * only after the closing brace, so key order does not matter. Writing emits the four fields in a
 * fixed order.
 */
package de.miritra.brarator.enquiry.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class RalriRaContractJsonAdapter(moshi: Moshi) : JsonAdapter<RalriRaContract>() {

  /**
   * The index order here must match the when branches in fromJson: 0 is id, 1 is categoryId, 2 is
   * contractId and 3 is position.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
                "id",
                "categoryId",
                "contractId",
                "position"
      )

    /**
     * One adapter serves all three UUID fields.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    override fun fromJson(reader: JsonReader): RalriRaContract {
        var id: UUID? = null
        var categoryId: UUID? = null
        var contractId: UUID? = null
        var position: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent key is caught later as a
                // missing property.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> categoryId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "categoryId", reader)
                2 -> contractId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId", "contractId", reader)
                3 -> position = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("position", "position", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields are
                    // tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field is required here. If a key appears twice, the last value read wins.
        return RalriRaContract(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId", reader),
                contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader),
                position = position ?: throw Util.missingProperty("position", "position", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RalriRaContract?) {
        // Nulls are rejected, and callers that need null output must wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("categoryId")
        uuidAdapter.toJson(writer, value_.categoryId)
        writer.name("contractId")
        uuidAdapter.toJson(writer, value_.contractId)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("RalriRaContract").append(')')
        }
}
