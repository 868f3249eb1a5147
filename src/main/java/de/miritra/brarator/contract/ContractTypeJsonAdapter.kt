/*
 * Reads and writes ContractType as a JSON object with keys id, label, title and enquiries, using
 * Moshi adapters fetched once at construction. fromJson gathers fields in any order into nullable
 * locals, skips unknown keys, then builds the entity, failing on missing or null required fields.
 * toJson writes all four keys in a fixed order.
 */
package de.miritra.brarator.contract

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

/**
 * Adapter for JSON serialization and deserialization that maps values to corresponding
 * entity properties by name.
 */
@Suppress("DuplicatedCode")
class ContractTypeJsonAdapter (moshi: Moshi) : JsonAdapter<ContractType>() {

    /**
     * selectName returns an index into this list, so its order must match the branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "label",
            "title",
            "enquiries"
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
            "id")

    private val labelAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    /**
     * Uses the same String lookup as label but is typed nullable, so a JSON null is accepted and
     * kept.
     */
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "title")

    private val enquiriesAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "enquiries")

    @Suppress("NAME_SHADOWING")
    override fun fromJson(reader: JsonReader): ContractType {
        // Locals start as null so that a missing key can be detected after the loop; a repeated
        // key overwrites the earlier value.
        var id: UUID? = null
        var label: String? = null
        var title: String? = null
        var enquiries: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = uuidAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("id", "id", reader)

                1 -> label = labelAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("label", "label", reader)

                // There is no null check, so an absent or null title reaches the constructor as
                // null.
                2 -> title = titleAdapter.fromJson(reader)

                3 -> enquiries = enquiriesAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("enquiries", "enquiries", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // For example, an object holding only id and label arrives here with enquiries null and
        // throws the missing-property error.
        return ContractType(
                id ?: throw Util.missingProperty("id", "id", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                title,
                enquiries ?: throw Util.missingProperty("enquiries", "enquiries", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContractType?) {
        if(value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value.id)
        writer.name("label")
        labelAdapter.toJson(writer, value.label)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("enquiries")
        enquiriesAdapter.toJson(writer, value.enquiries)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"ContractType"})"

}
