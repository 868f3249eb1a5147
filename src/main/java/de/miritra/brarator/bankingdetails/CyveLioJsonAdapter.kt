/*
 * Converts CyveLio to and from a JSON object with Moshi. fromJson reads names in any order,
 * matches each by index against options, keeps the values in nullable locals and skips unknown
 * keys. After endObject it throws for whichever of accountHolder, iban or noSepaMandate never
 * appeared, while applicableFrom may be absent or null. toJson writes all four fields in a fixed
 * order.
 */
package de.miritra.brarator.bankingdetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CyveLioJsonAdapter(moshi: Moshi) :
    JsonAdapter<CyveLio>() {

    /**
     * selectName returns indices 0 to 3 in this order, and the when branches in fromJson depend on
     * them; reordering this list without changing those branches would assign values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options
        .of(
            JSON_OPTION_HOLDER, JSON_OPTION_IBAN, JSON_OPTION_APPLICABLE_FROM,
            JSON_OPTION_NO_SEPA_MANDATE
        )

    /**
     * One non-null string adapter serves both accountHolder and iban, so fromJson rejects a JSON
     * null for either of them.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java, emptySet(),
            JSON_OPTION_HOLDER
        )

    /**
     * Kept separate from stringAdapter so that applicableFrom can accept a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java, emptySet(),
            JSON_OPTION_APPLICABLE_FROM
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        JSON_OPTION_NO_SEPA_MANDATE
    )

    override fun fromJson(reader: JsonReader): CyveLio {
        reader.beginObject()

        var accountHolder: String? = null
        var iban: String? = null
        var applicableFrom: String? = null
        var noSepaMandate: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once, unlike a missing key, which is reported only
                // after the whole object is read. If a key repeats, the last value wins.
                0 -> accountHolder = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_HOLDER, JSON_OPTION_HOLDER, reader)
                1 -> iban = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(JSON_OPTION_IBAN, JSON_OPTION_IBAN, reader)
                2 -> applicableFrom = nullableStringAdapter.fromJson(reader)
                3 -> noSepaMandate = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        JSON_OPTION_NO_SEPA_MANDATE, JSON_OPTION_NO_SEPA_MANDATE, reader
                    )
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: for {"iban":"X","noSepaMandate":false}, accountHolder is still null here, so
        // missingProperty throws and names accountHolder.
        return CyveLio(
            accountHolder = accountHolder
                ?: throw Util.missingProperty(
                    JSON_OPTION_HOLDER, JSON_OPTION_HOLDER, reader
                ),
            iban = iban ?: throw Util.missingProperty(
                JSON_OPTION_IBAN, JSON_OPTION_IBAN, reader
            ),
            applicableFrom = applicableFrom,
            noSepaMandate = noSepaMandate ?: throw Util.missingProperty(
                JSON_OPTION_NO_SEPA_MANDATE, JSON_OPTION_NO_SEPA_MANDATE, reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        details: CyveLio?
    ) {
        if (details == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write " +
                        "nullable values."
            )
        }
        writer.beginObject()
        writer.name(JSON_OPTION_HOLDER)
        stringAdapter.toJson(writer, details.accountHolder)
        writer.name(JSON_OPTION_IBAN)
        stringAdapter.toJson(writer, details.iban)
        writer.name(JSON_OPTION_APPLICABLE_FROM)
        // Whether a null applicableFrom appears in the output depends on the writer's null
        // settings.
        nullableStringAdapter.toJson(writer, details.applicableFrom)
        writer.name(JSON_OPTION_NO_SEPA_MANDATE)
        booleanAdapter.toJson(writer, details.noSepaMandate)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("CyveLio").append(')')
        }

    companion object {

        private const val JSON_OPTION_HOLDER = "accountHolder"
        private const val JSON_OPTION_IBAN = "iban"
        private const val JSON_OPTION_APPLICABLE_FROM = "applicableFrom"
        private const val JSON_OPTION_NO_SEPA_MANDATE = "noSepaMandate"
    }
}
