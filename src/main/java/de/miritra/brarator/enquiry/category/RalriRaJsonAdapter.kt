/*
 * Converts RalriRa to and from a JSON object with Moshi. fromJson collects each field into a
 * nullable local as keys arrive in any order, then checks the required ones after the closing
 * brace. Only info may be missing or null. toJson writes the fields in a fixed order through the
 * shared UUID, String and Boolean adapters.
 */
package de.miritra.brarator.enquiry.category

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

class RalriRaJsonAdapter(moshi: Moshi) : JsonAdapter<RalriRa>() {

  /**
   * Positions 0 to 5 are the indices that selectName returns and that the when in fromJson
   * switches on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
                "id",
                "label",
                "icon",
                "info",
                "autofill",
                "infoOnly"
      )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    /**
     * This has the same String type as stringAdapter but is declared nullable, so its result is
     * stored without a null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "info")

    /**
     * Shared by autofill and infoOnly.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "autofill")

    override fun fromJson(reader: JsonReader): RalriRa {
        var id: UUID? = null
        var label: String? = null
        var icon: String? = null
        var info: String? = null
        var autofill: Boolean? = null
        var infoOnly: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> icon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icon", "icon", reader)
                // There is no null check here: info stays null whether the key is absent or holds
                // JSON null.
                3 -> info = nullableStringAdapter.fromJson(reader)
                // A null autofill throws at once rather than defaulting to false.
                4 -> autofill = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("autofill", "autofill", reader)
                5 -> infoOnly = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("infoOnly", "infoOnly", reader)
                -1 -> {
                    // Keys outside options are dropped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field except info must have been seen. For example, JSON that lacks icon throws
        // missingProperty naming icon.
        return RalriRa(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                info = info,
                autofill = autofill ?: throw Util.missingProperty("autofill", "autofill", reader),
                infoOnly = infoOnly ?: throw Util.missingProperty("infoOnly", "infoOnly", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RalriRa?) {
        // Rejects a null object, so wrapping with nullSafe() is required to write one.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("info")
        nullableStringAdapter.toJson(writer, value_.info)
        writer.name("autofill")
        booleanAdapter.toJson(writer, value_.autofill)
        writer.name("infoOnly")
        booleanAdapter.toJson(writer, value_.infoOnly)
        writer.endObject()
    }

    /**
     * The capacity 37 only presizes the builder, and the text is always
     * GeneratedJsonAdapter(RalriRa).
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("RalriRa").append(')')
        }
}
