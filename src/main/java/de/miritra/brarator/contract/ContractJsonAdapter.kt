/*
 * Reads and writes a Contract as a JSON object through Moshi, covering fifteen properties. The
 * adapters fetched in the constructor are reused wherever types match. The UUID adapter serves id
 * and contractTypeId, the nullable String adapter serves description and eight other text fields,
 * and a list adapter handles the nested property groups. fromJson gathers values in any key order,
 * skips unknown keys, and requires id, number, contractTypeId and position to be present and
 * non-null. toJson emits every key in options order.
 */
package de.miritra.brarator.contract

import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContractJsonAdapter(moshi: Moshi) : JsonAdapter<Contract>() {
    /**
     * The index of each name is its branch number in fromJson, from 0 for id through 14 for
     * position.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "number", "contractTypeId", "description", "type", "street1", "street2", "street3", "postalCode", "city",
                    "properties", "damageReportUrl", "balance", "representation", "position")

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    /**
     * Same String lookup as descriptionAdapter but typed non-null; only number uses it, and
     * fromJson checks for null itself.
     */
    private val numberAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "number")

    /**
     * Reused for type, the three street lines, postalCode, city, damageReportUrl and balance, all
     * of which may be null.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * Builds the List<ContractPropertyGroup> type at runtime because generic type arguments are
     * erased; Moshi then supplies a list adapter that decodes each element with the
     * ContractPropertyGroup adapter.
     */
    private val propertiesAdapter: JsonAdapter<List<ContractPropertyGroup>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, ContractPropertyGroup::class.java), emptySet(), "properties")

    /**
     * The boxed Boolean keeps representation nullable, unlike position, which uses the primitive
     * Int.
     */
    private val representationAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "representation")

    private val positionAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "position")

    override fun fromJson(reader: JsonReader): Contract {
        var id: UUID? = null
        var number: String? = null
        var contractTypeId: UUID? = null
        var description: String? = null
        var type: String? = null
        var street1: String? = null
        var street2: String? = null
        var street3: String? = null
        var postalCode: String? = null
        var city: String? = null
        var properties: List<ContractPropertyGroup>? = null
        var damageReportUrl: String? = null
        var balance: String? = null
        var representation: Boolean? = null
        var position: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    number = numberAdapter.fromJson(reader)
                    number ?: throw Util.unexpectedNull("number", "number", reader)
                }
                2 -> {
                    // contractTypeId reuses the UUID adapter and, like id, must not be null.
                    contractTypeId = idAdapter.fromJson(reader)
                    contractTypeId ?: throw Util.unexpectedNull("contractTypeId", "contractTypeId", reader)
                }
                3 -> description = descriptionAdapter.fromJson(reader)
                4 -> type = descriptionAdapter.fromJson(reader)
                5 -> street1 = descriptionAdapter.fromJson(reader)
                6 -> street2 = descriptionAdapter.fromJson(reader)
                7 -> street3 = descriptionAdapter.fromJson(reader)
                8 -> postalCode = descriptionAdapter.fromJson(reader)
                9 -> city = descriptionAdapter.fromJson(reader)
                // An absent or null properties key leaves the list null rather than empty.
                10 -> properties = propertiesAdapter.fromJson(reader)
                11 -> damageReportUrl = descriptionAdapter.fromJson(reader)
                12 -> balance = descriptionAdapter.fromJson(reader)
                13 -> representation = representationAdapter.fromJson(reader)
                14 -> {
                    // position is required: a missing key makes the whole parse fail instead of
                    // defaulting to 0.
                    position = positionAdapter.fromJson(reader)
                    position ?: throw Util.unexpectedNull("position", "position", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                else -> { }
            }
        }
        reader.endObject()
        // For input {} the first failure reported is id, because the required checks run in
        // argument order.
        return Contract(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                number = number ?: throw Util.missingProperty("number", "number", reader),
                contractTypeId = contractTypeId ?: throw Util.missingProperty("contractTypeId", "contractTypeId", reader),
                description = description,
                type = type,
                street1 = street1,
                street2 = street2,
                street3 = street3,
                postalCode = postalCode,
                city = city,
                properties = properties,
                damageReportUrl = damageReportUrl,
                balance = balance,
                representation = representation,
                position = position ?: throw Util.missingProperty("position", "position", reader))
    }

    override fun toJson(writer: JsonWriter, contract: Contract?) {
        // A null Contract is refused; wrap the adapter with nullSafe() to write JSON null instead.
        contract ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, contract.id)

        writer.name("number")
        numberAdapter.toJson(writer, contract.number)

        writer.name("contractTypeId")
        idAdapter.toJson(writer, contract.contractTypeId)

        writer.name("description")
        descriptionAdapter.toJson(writer, contract.description)

        writer.name("type")
        descriptionAdapter.toJson(writer, contract.type)

        writer.name("street1")
        descriptionAdapter.toJson(writer, contract.street1)

        writer.name("street2")
        descriptionAdapter.toJson(writer, contract.street2)

        writer.name("street3")
        descriptionAdapter.toJson(writer, contract.street3)

        writer.name("postalCode")
        descriptionAdapter.toJson(writer, contract.postalCode)

        writer.name("city")
        descriptionAdapter.toJson(writer, contract.city)

        writer.name("properties")
        propertiesAdapter.toJson(writer, contract.properties)

        writer.name("damageReportUrl")
        descriptionAdapter.toJson(writer, contract.damageReportUrl)

        writer.name("balance")
        descriptionAdapter.toJson(writer, contract.balance)

        writer.name("representation")
        representationAdapter.toJson(writer, contract.representation)

        writer.name("position")
        positionAdapter.toJson(writer, contract.position)

        writer.endObject()
    }

    /**
     * Capacity 30 equals the result length: 21 for GeneratedJsonAdapter(, 8 for Contract and 1 for
     * the parenthesis.
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Contract").append(')')
    }
}
