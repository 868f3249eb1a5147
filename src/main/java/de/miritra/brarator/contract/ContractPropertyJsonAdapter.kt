/*
 * Converts a ContractProperty to and from a JSON object with the keys id, label, value and class.
 * fromJson reads keys in any order and skips unknown ones. It requires id and label to be present
 * and non-null, while value and the display class may be missing or null. toJson writes all four
 * keys in that order.
 */
package de.miritra.brarator.contract

import app.base.TextTone
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContractPropertyJsonAdapter(moshi: Moshi) : JsonAdapter<ContractProperty>() {
    /**
     * The JSON key class maps to the displayClass property, since index 3 feeds that field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "value", "class")

    /**
     * Serves both id and label, the two required text fields.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val valueAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "value")

    private val displayClassAdapter: JsonAdapter<TextTone?> = moshi.adapter(TextTone::class.java, emptySet(), "displayClass")

    override fun fromJson(reader: JsonReader): ContractProperty {
        var id: String? = null
        var label: String? = null
        var value: String? = null
        var displayClass: TextTone? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    label = idAdapter.fromJson(reader)
                    label ?: throw Util.unexpectedNull("label", "label", reader)
                }
                2 -> value = valueAdapter.fromJson(reader)
                // The TextTone value is decoded by whichever adapter the Moshi instance supplies
                // for that type.
                3 -> displayClass = displayClassAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the error names id first; value and displayClass stay null when absent.
        return ContractProperty(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                label = label ?: throw Util.missingProperty("label", "label", reader),
                value = value,
                displayClass = displayClass)
    }

    override fun toJson(writer: JsonWriter, property: ContractProperty?) {
        property ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, property.id)

        writer.name("label")
        idAdapter.toJson(writer, property.label)

        writer.name("value")
        valueAdapter.toJson(writer, property.value)

        writer.name("class")
        displayClassAdapter.toJson(writer, property.displayClass)

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the result: 21 for GeneratedJsonAdapter(, 16 for
     * ContractProperty and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ContractProperty").append(')')
    }
}
