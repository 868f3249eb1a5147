/*
 * Converts ContractActions to and from a JSON object with Moshi. Four adapters are fetched once in
 * the constructor and shared by type across the thirteen properties: UUID, Boolean, Date and Int.
 * fromJson reads keys in any order, skips unknown ones and builds the object only after the
 * closing brace. It fails when id or any of the four boolean flags is absent or null. toJson
 * writes all thirteen keys in one fixed order.
 */
package de.miritra.brarator.contract

import java.util.Date
import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContractActionsJsonAdapter(moshi: Moshi) : JsonAdapter<ContractActions>() {
    /**
     * Key order fixes the index selectName returns, so 0 is id and 12 is accountActivities;
     * reordering or inserting a name here shifts every branch in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "accountStatement", "changeSavingsDeposit", "changeSavingsDepositDateMin", "changeSavingsDepositDateMax",
                    "changeSavingsDepositAmountMin", "changeSavingsDepositAmountMax", "payoutRequest", "payoutRequestDateMin",
                    "payoutRequestDateMax", "payoutRequestAmountMin", "payoutRequestAmountMax", "accountActivities")

    private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    /**
     * Requested for the primitive Boolean type and reused for all five flags; a JSON null for any
     * flag is rejected in fromJson.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,emptySet(), "accountStatement")

    /**
     * The Date adapter serves all four date fields, though its label names only the first; lookup
     * throws here, at construction, if the Moshi instance cannot supply a Date adapter.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "changeSavingsDepositDateMin")

    /**
     * Int::class.javaObjectType asks for the boxed Integer type, matching the nullable Int? held
     * by all four amount bounds that share this adapter.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "changeSavingsDepositAmountMin")

    override fun fromJson(reader: JsonReader): ContractActions {
        // Every local starts as null, so after the loop a null required value means its key never
        // appeared.
        var id: UUID? = null
        var accountStatement: Boolean? = null
        var changeSavingsDeposit: Boolean? = null
        var changeSavingsDepositDateMin: Date? = null
        var changeSavingsDepositDateMax: Date? = null
        var changeSavingsDepositAmountMin: Int? = null
        var changeSavingsDepositAmountMax: Int? = null
        var payoutRequest: Boolean? = null
        var payoutRequestDateMin: Date? = null
        var payoutRequestDateMax: Date? = null
        var payoutRequestAmountMin: Int? = null
        var payoutRequestAmountMax: Int? = null
        var accountActivities: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                    // An explicit null is rejected at once with the JSON path, instead of being
                    // reported later as a missing property.
                    id ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    accountStatement = booleanAdapter.fromJson(reader)
                    accountStatement ?: throw Util.unexpectedNull("accountStatement", "accountStatement", reader)
                }
                2 -> {
                    changeSavingsDeposit = booleanAdapter.fromJson(reader)
                    changeSavingsDeposit ?: throw Util.unexpectedNull("changeSavingsDeposit", "changeSavingsDeposit", reader)
                }
                // Date and amount bounds are optional: an explicit null is stored as null, the
                // same as an absent key.
                3 -> changeSavingsDepositDateMin = dateAdapter.fromJson(reader)
                4 -> changeSavingsDepositDateMax = dateAdapter.fromJson(reader)
                5 -> changeSavingsDepositAmountMin = intAdapter.fromJson(reader)
                6 -> changeSavingsDepositAmountMax = intAdapter.fromJson(reader)
                7 -> {
                    payoutRequest = booleanAdapter.fromJson(reader)
                    payoutRequest ?: throw Util.unexpectedNull("payoutRequest", "payoutRequest", reader)
                }
                8 -> payoutRequestDateMin = dateAdapter.fromJson(reader)
                9 -> payoutRequestDateMax = dateAdapter.fromJson(reader)
                10 -> payoutRequestAmountMin = intAdapter.fromJson(reader)
                11 -> payoutRequestAmountMax = intAdapter.fromJson(reader)
                12 -> {
                    accountActivities = booleanAdapter.fromJson(reader)
                    accountActivities ?: throw Util.unexpectedNull("accountActivities", "accountActivities", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required checks run in argument order, so for an empty object {} the error reports id
        // first; optional fields pass through unchanged and stay null when absent.
        return ContractActions(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                accountStatement = accountStatement ?: throw Util.missingProperty("accountStatement", "accountStatement", reader),
                changeSavingsDeposit = changeSavingsDeposit ?: throw Util.missingProperty("changeSavingsDeposit", "changeSavingsDeposit", reader),
                changeSavingsDepositDateMin = changeSavingsDepositDateMin,
                changeSavingsDepositDateMax = changeSavingsDepositDateMax,
                changeSavingsDepositAmountMin = changeSavingsDepositAmountMin,
                changeSavingsDepositAmountMax = changeSavingsDepositAmountMax,
                payoutRequest = payoutRequest ?: throw Util.missingProperty("payoutRequest", "payoutRequest", reader),
                payoutRequestDateMin = payoutRequestDateMin,
                payoutRequestDateMax = payoutRequestDateMax,
                payoutRequestAmountMin = payoutRequestAmountMin,
                payoutRequestAmountMax = payoutRequestAmountMax,
                accountActivities =
                        accountActivities ?: throw Util.missingProperty("accountActivities",
                                "accountActivities", reader))
    }

    override fun toJson(writer: JsonWriter, contractActions: ContractActions?) {
        // A null ContractActions is refused rather than written as JSON null; callers who need
        // JSON null must wrap the adapter with nullSafe().
        contractActions ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // Keys are written in the same order as options. Optional fields go to their adapters even
        // when null, and whether such a null is emitted depends on those adapters and the writer.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, contractActions.id)

        writer.name("accountStatement")
        booleanAdapter.toJson(writer, contractActions.accountStatement)

        writer.name("changeSavingsDeposit")
        booleanAdapter.toJson(writer, contractActions.changeSavingsDeposit)

        writer.name("changeSavingsDepositDateMin")
        dateAdapter.toJson(writer, contractActions.changeSavingsDepositDateMin)

        writer.name("changeSavingsDepositDateMax")
        dateAdapter.toJson(writer, contractActions.changeSavingsDepositDateMax)

        writer.name("changeSavingsDepositAmountMin")
        intAdapter.toJson(writer, contractActions.changeSavingsDepositAmountMin)

        writer.name("changeSavingsDepositAmountMax")
        intAdapter.toJson(writer, contractActions.changeSavingsDepositAmountMax)

        writer.name("payoutRequest")
        booleanAdapter.toJson(writer, contractActions.payoutRequest)

        writer.name("payoutRequestDateMin")
        dateAdapter.toJson(writer, contractActions.payoutRequestDateMin)

        writer.name("payoutRequestDateMax");
        dateAdapter.toJson(writer, contractActions.payoutRequestDateMax)

        writer.name("payoutRequestAmountMin");
        intAdapter.toJson(writer, contractActions.payoutRequestAmountMin)

        writer.name("payoutRequestAmountMax");
        intAdapter.toJson(writer, contractActions.payoutRequestAmountMax)

        writer.name("accountActivities");
        booleanAdapter.toJson(writer, contractActions.accountActivities)

        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length of the result: 21 characters for GeneratedJsonAdapter(, 15
     * for ContractActions and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(")
        append("ContractActions")
        append(')')
    }
}
