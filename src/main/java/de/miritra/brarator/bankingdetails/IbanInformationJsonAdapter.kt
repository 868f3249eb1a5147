/*
 * Converts IbanInformation to and from a JSON object with Moshi. fromJson reads names in any
 * order, matches them by index against options and skips unknown keys. Only after endObject does
 * it check that all four fields arrived, and toJson writes all four in a fixed order. A single
 * string adapter serves every field because all of them are non-null strings.
 */
package de.miritra.brarator.bankingdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IbanInformationJsonAdapter(moshi: Moshi) :
    JsonAdapter<IbanInformation>() {

    /**
     * The when branches in fromJson depend on this order: bic is 0, bankName 1, postalCode 2 and
     * city 3.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(JSON_OPTION_BIC, JSON_OPTION_BANK_NAME, JSON_OPTION_POSTAL_CODE,
            JSON_OPTION_CITY)

    /**
     * This adapter is for non-null strings, so the checks in fromJson reject any JSON null.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            JSON_OPTION_BIC)

    override fun fromJson(reader: JsonReader): IbanInformation {
        reader.beginObject()

        var bic: String? = null
        var bankName: String? = null
        var postalCode: String? = null
        var city: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws unexpectedNull at once and names the field; a repeated key
                // overwrites its earlier value.
                0 -> bic = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_BIC, JSON_OPTION_BIC, reader)
                1 -> bankName = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_BANK_NAME, JSON_OPTION_BANK_NAME, reader)
                2 -> postalCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_POSTAL_CODE, JSON_OPTION_POSTAL_CODE, reader)
                3 -> city = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_CITY, JSON_OPTION_CITY, reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The checks run in argument order, so if both bic and city are missing, the exception
        // names bic.
        return IbanInformation(
            bic = bic ?: throw Util.missingProperty(JSON_OPTION_BIC,
                JSON_OPTION_BIC, reader),
            bankName = bankName ?: throw Util.missingProperty(JSON_OPTION_BANK_NAME,
                JSON_OPTION_BANK_NAME, reader),
            postalCode = postalCode ?: throw Util.missingProperty(JSON_OPTION_POSTAL_CODE,
                JSON_OPTION_POSTAL_CODE, reader),
            city = city ?: throw Util.missingProperty(JSON_OPTION_CITY,
                JSON_OPTION_CITY, reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        information: IbanInformation?
    ) {
        // A direct call with null throws; nullable values must go through Moshi's nullSafe
        // wrapper.
        if (information == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name(JSON_OPTION_BIC)
        stringAdapter.toJson(writer, information.bic)
        writer.name(JSON_OPTION_BANK_NAME)
        stringAdapter.toJson(writer, information.bankName)
        writer.name(JSON_OPTION_POSTAL_CODE)
        stringAdapter.toJson(writer, information.postalCode)
        writer.name(JSON_OPTION_CITY)
        stringAdapter.toJson(writer, information.city)
        writer.endObject()
    }

    /**
     * The 37 passed to buildString is only an initial capacity; the result is the fixed label
     * around the class name.
     */
    override fun toString(): String =
        buildString(37) {
            append("GeneratedJsonAdapter(").append("IbanInformation").append(')')
        }

    companion object {

        private const val JSON_OPTION_BIC = "bic"
        private const val JSON_OPTION_BANK_NAME = "bankName"
        private const val JSON_OPTION_POSTAL_CODE = "postalCode"
        private const val JSON_OPTION_CITY = "city"
    }
}
