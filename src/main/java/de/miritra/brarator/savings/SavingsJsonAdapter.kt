/*
 * Converts Savings to and from a JSON object with Moshi. fromJson streams the object's names,
 * matches each against the options table by index, decodes the value with one of five delegate
 * adapters chosen by property type, and keeps it in a local until the object closes, then builds
 * Savings from the locals. toJson writes every property in a fixed order with the same delegates.
 * The order of the options table and the indices in the fromJson branches must stay aligned.
 */
package de.miritra.brarator.savings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.savings.order.TaxExemptionOrderType
import java.util.Date

class SavingsJsonAdapter(moshi: Moshi) : JsonAdapter<Savings>() {
    /**
     * The position of each name here is the index selectName returns, so 0 is balanceOwn and 25 is
     * nonAssessmentEnd; inserting a name shifts every later index, and each fromJson branch after
     * it must shift too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "balanceOwn",
        "balanceRepresentative",
        "balanceDate",
        "taxExemptionOrderType",
        "taxExemptionOrderBegin",
        "taxExemptionOrderMarriedBeginMin",
        "taxExemptionOrderMarriedBeginMax",
        "taxExemptionOrderSingleBeginMin",
        "taxExemptionOrderSingleBeginMax",
        "taxExemptionOrderEnd",
        "taxExemptionOrderMarriedEndMin",
        "taxExemptionOrderMarriedEndMax",
        "taxExemptionOrderSingleEndMin",
        "taxExemptionOrderSingleEndMax",
        "taxExemptionOrderAmount",
        "taxExemptionOrderMarriedAmountMin",
        "taxExemptionOrderMarriedAmountMax",
        "taxExemptionOrderSingleAmountMin",
        "taxExemptionOrderSingleAmountMax",
        "taxExemptionOrderResidualAmount",
        "taxExemptionOrderDocumentMimeType",
        "taxExemptionOrderDocumentFileExtension",
        "exemptionOrderSingle",
        "nonAssessmentOrdinalNumber",
        "nonAssessmentBegin",
        "nonAssessmentEnd",
    )

    /**
     * Each delegate is looked up once, when the adapter is constructed, and is shared by every
     * property of its type, so a type the Moshi instance cannot handle fails at construction
     * rather than during parsing.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "balanceOwn")
    private val taxExemptionOrderTypeAdapter: JsonAdapter<TaxExemptionOrderType?> = moshi.adapter(
        TaxExemptionOrderType::class.java, emptySet(), "taxExemptionOrderType"
    )
    /**
     * Core Moshi registers no adapter for java.util.Date, so the supplied instance needs one
     * added; otherwise this lookup throws.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "taxExemptionOrderMarriedBeginMin")
    /**
     * javaObjectType requests the boxed java.lang.Integer rather than primitive int, so the
     * delegate accepts a JSON null and returns a null Int instead of throwing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "taxExemptionOrderMarriedAmountMin")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "exemptionOrderSingle")

    /**
     * Every local starts at null, so a key absent from the input leaves its property null. If a
     * key appears twice, the later value wins, because each match overwrites the local.
     */
    override fun fromJson(reader: JsonReader): Savings {
        var balanceOwn: String? = null
        var balanceRepresentative: String? = null
        var balanceDate: String? = null
        var taxExemptionOrderType: TaxExemptionOrderType? = null
        var taxExemptionOrderBegin: String? = null
        var taxExemptionOrderMarriedBeginMin: Date? = null
        var taxExemptionOrderMarriedBeginMax: Date? = null
        var taxExemptionOrderSingleBeginMin: Date? = null
        var taxExemptionOrderSingleBeginMax: Date? = null
        var taxExemptionOrderEnd: String? = null
        var taxExemptionOrderMarriedEndMin: Date? = null
        var taxExemptionOrderMarriedEndMax: Date? = null
        var taxExemptionOrderSingleEndMin: Date? = null
        var taxExemptionOrderSingleEndMax: Date? = null
        var taxExemptionOrderAmount: String? = null
        var taxExemptionOrderMarriedAmountMin: Int? = null
        var taxExemptionOrderMarriedAmountMax: Int? = null
        var taxExemptionOrderSingleAmountMin: Int? = null
        var taxExemptionOrderSingleAmountMax: Int? = null
        var taxExemptionOrderResidualAmount: String? = null
        var taxExemptionOrderDocumentMimeType: String? = null
        var taxExemptionOrderDocumentFileExtension: String? = null
        var exemptionOrderSingle: Boolean? = null
        var nonAssessmentOrdinalNumber: String? = null
        var nonAssessmentBegin: String? = null
        var nonAssessmentEnd: String? = null

        // If the next token is not a JSON object, including a top-level JSON null, beginObject
        // throws and no Savings is built.
        reader.beginObject()
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index. On -1 it leaves the
            // name unread, which is why that branch calls skipName before skipValue. For
            // {"balanceOwn":"12.50","extra":1}, index 0 stores "12.50", and "extra" is skipped
            // with its value 1.
            when (reader.selectName(options)) {
                0 -> balanceOwn = stringAdapter.fromJson(reader)
                1 -> balanceRepresentative = stringAdapter.fromJson(reader)
                2 -> balanceDate = stringAdapter.fromJson(reader)
                // What a null or an unknown value does here depends on the adapter Moshi supplies
                // for TaxExemptionOrderType.
                3 -> taxExemptionOrderType = taxExemptionOrderTypeAdapter.fromJson(reader)
                4 -> taxExemptionOrderBegin = stringAdapter.fromJson(reader)
                5 -> taxExemptionOrderMarriedBeginMin = dateAdapter.fromJson(reader)
                6 -> taxExemptionOrderMarriedBeginMax = dateAdapter.fromJson(reader)
                7 -> taxExemptionOrderSingleBeginMin = dateAdapter.fromJson(reader)
                8 -> taxExemptionOrderSingleBeginMax = dateAdapter.fromJson(reader)
                9 -> taxExemptionOrderEnd = stringAdapter.fromJson(reader)
                10 -> taxExemptionOrderMarriedEndMin = dateAdapter.fromJson(reader)
                11 -> taxExemptionOrderMarriedEndMax = dateAdapter.fromJson(reader)
                12 -> taxExemptionOrderSingleEndMin = dateAdapter.fromJson(reader)
                13 -> taxExemptionOrderSingleEndMax = dateAdapter.fromJson(reader)
                14 -> taxExemptionOrderAmount = stringAdapter.fromJson(reader)
                15 -> taxExemptionOrderMarriedAmountMin = integerAdapter.fromJson(reader)
                16 -> taxExemptionOrderMarriedAmountMax = integerAdapter.fromJson(reader)
                17 -> taxExemptionOrderSingleAmountMin = integerAdapter.fromJson(reader)
                18 -> taxExemptionOrderSingleAmountMax = integerAdapter.fromJson(reader)
                19 -> taxExemptionOrderResidualAmount = stringAdapter.fromJson(reader)
                20 -> taxExemptionOrderDocumentMimeType = stringAdapter.fromJson(reader)
                21 -> taxExemptionOrderDocumentFileExtension = stringAdapter.fromJson(reader)
                // Like the Int delegate, this boxed Boolean delegate reads a JSON null as null, so
                // exemptionOrderSingle can be true, false or null.
                22 -> exemptionOrderSingle = booleanAdapter.fromJson(reader)
                23 -> nonAssessmentOrdinalNumber = stringAdapter.fromJson(reader)
                24 -> nonAssessmentBegin = stringAdapter.fromJson(reader)
                25 -> nonAssessmentEnd = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The locals are assembled only after endObject returns, so input that is malformed
        // anywhere inside the object throws before any Savings exists.
        reader.endObject()

        // The arguments are positional and must follow the constructor's declaration order.
        // Swapping two neighbours of the same type, such as a Min and a Max date, would still
        // compile but would silently exchange their values.
        return Savings(
            balanceOwn,
            balanceRepresentative,
            balanceDate,
            taxExemptionOrderType,
            taxExemptionOrderBegin,
            taxExemptionOrderMarriedBeginMin,
            taxExemptionOrderMarriedBeginMax,
            taxExemptionOrderSingleBeginMin,
            taxExemptionOrderSingleBeginMax,
            taxExemptionOrderEnd,
            taxExemptionOrderMarriedEndMin,
            taxExemptionOrderMarriedEndMax,
            taxExemptionOrderSingleEndMin,
            taxExemptionOrderSingleEndMax,
            taxExemptionOrderAmount,
            taxExemptionOrderMarriedAmountMin,
            taxExemptionOrderMarriedAmountMax,
            taxExemptionOrderSingleAmountMin,
            taxExemptionOrderSingleAmountMax,
            taxExemptionOrderResidualAmount,
            taxExemptionOrderDocumentMimeType,
            taxExemptionOrderDocumentFileExtension,
            exemptionOrderSingle,
            nonAssessmentOrdinalNumber,
            nonAssessmentBegin,
            nonAssessmentEnd,
        )
    }

    /**
     * A null root value is rejected here; wrapping the adapter with nullSafe makes a null Savings
     * be written as JSON null instead.
     */
    override fun toJson(writer: JsonWriter, value_: Savings?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // A name and value are written for every property, even a null one. Moshi's JsonWriter
        // drops a name whose value is null unless serializeNulls is enabled on the writer, so with
        // default settings null properties are left out of the output.
        writer.beginObject()
        // The names written here must match the options table, or a round trip would skip the
        // mismatched key and read that property back as null.
        writer.name("balanceOwn")
        stringAdapter.toJson(writer, value_.balanceOwn)
        writer.name("balanceRepresentative")
        stringAdapter.toJson(writer, value_.balanceRepresentative)
        writer.name("balanceDate")
        stringAdapter.toJson(writer, value_.balanceDate)
        writer.name("taxExemptionOrderType")
        taxExemptionOrderTypeAdapter.toJson(writer, value_.taxExemptionOrderType)
        writer.name("taxExemptionOrderBegin")
        stringAdapter.toJson(writer, value_.taxExemptionOrderBegin)
        writer.name("taxExemptionOrderMarriedBeginMin")
        dateAdapter.toJson(writer, value_.taxExemptionOrderMarriedBeginMin)
        writer.name("taxExemptionOrderMarriedBeginMax")
        dateAdapter.toJson(writer, value_.taxExemptionOrderMarriedBeginMax)
        writer.name("taxExemptionOrderSingleBeginMin")
        dateAdapter.toJson(writer, value_.taxExemptionOrderSingleBeginMin)
        writer.name("taxExemptionOrderSingleBeginMax")
        dateAdapter.toJson(writer, value_.taxExemptionOrderSingleBeginMax)
        writer.name("taxExemptionOrderEnd")
        stringAdapter.toJson(writer, value_.taxExemptionOrderEnd)
        writer.name("taxExemptionOrderMarriedEndMin")
        dateAdapter.toJson(writer, value_.taxExemptionOrderMarriedEndMin)
        writer.name("taxExemptionOrderMarriedEndMax")
        dateAdapter.toJson(writer, value_.taxExemptionOrderMarriedEndMax)
        writer.name("taxExemptionOrderSingleEndMin")
        dateAdapter.toJson(writer, value_.taxExemptionOrderSingleEndMin)
        writer.name("taxExemptionOrderSingleEndMax")
        dateAdapter.toJson(writer, value_.taxExemptionOrderSingleEndMax)
        writer.name("taxExemptionOrderAmount")
        stringAdapter.toJson(writer, value_.taxExemptionOrderAmount)
        writer.name("taxExemptionOrderMarriedAmountMin")
        integerAdapter.toJson(writer, value_.taxExemptionOrderMarriedAmountMin)
        writer.name("taxExemptionOrderMarriedAmountMax")
        integerAdapter.toJson(writer, value_.taxExemptionOrderMarriedAmountMax)
        writer.name("taxExemptionOrderSingleAmountMin")
        integerAdapter.toJson(writer, value_.taxExemptionOrderSingleAmountMin)
        writer.name("taxExemptionOrderSingleAmountMax")
        integerAdapter.toJson(writer, value_.taxExemptionOrderSingleAmountMax)
        writer.name("taxExemptionOrderResidualAmount")
        stringAdapter.toJson(writer, value_.taxExemptionOrderResidualAmount)
        writer.name("taxExemptionOrderDocumentMimeType")
        stringAdapter.toJson(writer, value_.taxExemptionOrderDocumentMimeType)
        writer.name("taxExemptionOrderDocumentFileExtension")
        stringAdapter.toJson(writer, value_.taxExemptionOrderDocumentFileExtension)
        writer.name("exemptionOrderSingle")
        booleanAdapter.toJson(writer, value_.exemptionOrderSingle)
        writer.name("nonAssessmentOrdinalNumber")
        stringAdapter.toJson(writer, value_.nonAssessmentOrdinalNumber)
        writer.name("nonAssessmentBegin")
        stringAdapter.toJson(writer, value_.nonAssessmentBegin)
        writer.name("nonAssessmentEnd")
        stringAdapter.toJson(writer, value_.nonAssessmentEnd)
        writer.endObject()
    }

    /**
     * The capacity 29 is the exact length of the result, since "GeneratedJsonAdapter(" has 21
     * characters, "Savings" 7 and ")" 1.
     */
    override fun toString(): String {
        return buildString(29) {
            append("GeneratedJsonAdapter(").append("Savings").append(')')
        }
    }
}
