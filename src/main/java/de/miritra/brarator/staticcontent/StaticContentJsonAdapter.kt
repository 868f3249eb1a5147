/*
 * Converts StaticContent to and from a JSON object by hand, following the pattern of Moshi's
 * generated adapters. Reading matches each name against a fixed options list and delegates each
 * value to a per-type adapter from the supplied Moshi. Required fields are checked after the
 * object closes. Writing emits all five fields in declaration order.
 */
package de.miritra.brarator.staticcontent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StaticContentJsonAdapter(moshi: Moshi) : JsonAdapter<StaticContent>() {

    /**
     * Each position in this list is the index that selectName returns and that the when branches
     * in fromJson match. Reordering the list means reordering those branches too.
     */
    private val options = JsonReader.Options.of(
        "legalNotice",
        "terms",
        "privacyPolicy",
        "disclaimer",
        "termsTimestamp"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "legalNotice")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "terms")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "termsTimestamp")


    override fun fromJson(reader: JsonReader) = reader.run {
        beginObject()

        var legalNotice: String? = null
        var terms: String? = null
        var privacyPolicy: String? = null
        var disclaimer: String? = null
        // Every field starts as null, so after the loop a null means the name never appeared. A
        // repeated name simply overwrites the earlier value.
        var termsTimestamp: Long? = null

        while (hasNext()) {
            val index = selectName(options)
            when (index) {
                0 -> {
                    legalNotice = stringAdapter.fromJson(reader)
                    // A required value that is present but null fails at once with unexpectedNull.
                    // This is a different error from the missingProperty raised when the name is
                    // absent.
                    if (legalNotice == null) {
                        throw Util.unexpectedNull("legalNotice", "legalNotice", reader)
                    }
                }
                1 -> terms = nullableStringAdapter.fromJson(reader)
                2 -> {
                    privacyPolicy = stringAdapter.fromJson(reader)
                    if (privacyPolicy == null) {
                        throw Util.unexpectedNull("privacyPolicy", "privacyPolicy", reader)
                    }
                }
                3 -> disclaimer = nullableStringAdapter.fromJson(reader)
                4 -> {
                    termsTimestamp =  longAdapter.fromJson(reader)
                    if (termsTimestamp == null) {
                        throw Util.unexpectedNull("termsTimestamp", "termsTimestamp", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Names outside the options list are skipped together with their values, so
                    // extra JSON fields do not break parsing.
                    reader.skipValue()
                }
            }
        }

        endObject()

        // For example, {"legalNotice":"a","privacyPolicy":"b"} passes the first two checks and
        // fails on termsTimestamp. The terms and disclaimer fields may be absent and stay null.
        if (legalNotice == null) {
            throw Util.missingProperty("legalNotice", "legalNotice", reader)
        }

        if (privacyPolicy == null) {
            throw Util.missingProperty("privacyPolicy", "privacyPolicy", reader)
        }

        if (termsTimestamp == null) {
            throw Util.missingProperty("termsTimestamp", "termsTimestamp", reader)
        }

        StaticContent(
            legalNotice = legalNotice,
            terms = terms,
            privacyPolicy = privacyPolicy,
            disclaimer = disclaimer,
            termsTimestamp = termsTimestamp
        )
    }


    override fun toJson(
        writer: JsonWriter,
        value: StaticContent?,
    ): Unit = writer.run {
        // A null value is rejected instead of being written as JSON null, and nullSafe wrapping is
        // needed for that case.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()

        name("legalNotice")
        stringAdapter.toJson(writer, value.legalNotice)

        name("terms")
        nullableStringAdapter.toJson(writer, value.terms)

        name("privacyPolicy")
        stringAdapter.toJson(writer, value.privacyPolicy)

        name("disclaimer")
        nullableStringAdapter.toJson(writer, value.disclaimer)

        name("termsTimestamp")
        longAdapter.toJson(writer, value.termsTimestamp)

        endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StaticContent").append(')')
    }
}
