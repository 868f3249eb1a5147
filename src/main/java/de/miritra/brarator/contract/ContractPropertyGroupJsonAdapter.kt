/*
 * Reads and writes ContractPropertyGroup as a JSON object with the fields id, label and
 * properties, using Moshi's String and List<ContractProperty> adapters. fromJson keeps each field
 * in a local as it meets it, in any order, and builds the object only after endObject. A missing
 * field therefore fails at the end, while an explicit null fails at once.
 */
package de.miritra.brarator.contract

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Adapter for ContractPropertyGroup. id, label and properties are all required.
 */
class ContractPropertyGroupJsonAdapter(moshi: Moshi) : JsonAdapter<ContractPropertyGroup>() {
    /**
     * The position of each name here is the value selectName returns, so the when branches 0, 1
     * and 2 depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "properties")

    /**
     * One String adapter serves both id and label.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val listOfContractPropertyAdapter: JsonAdapter<List<ContractProperty>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ContractProperty::class.java), emptySet(), "properties")

    override fun fromJson(reader: JsonReader): ContractPropertyGroup {
        var id: String? = null
        var label: String? = null
        var properties: List<ContractProperty>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated name overwrites the earlier value, so the last one in the object
                // wins.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)
                2 -> properties = listOfContractPropertyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("properties", "properties", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject needs the reader at the closing brace, which the loop reaches by consuming or
        // skipping every member.
        reader.endObject()
        return ContractPropertyGroup(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            properties = properties ?: throw Util.missingProperty("properties", "properties", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContractPropertyGroup?) {
        // A null group is rejected rather than written as JSON null.
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("properties")
        listOfContractPropertyAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("ContractPropertyGroup").append(')')
    }
}
