/*
 * Converts AccountActivity to and from JSON for Moshi. fromJson walks the object's keys and
 * dispatches each one by the index that selectName finds in options, filling nullable locals. It
 * then checks that every required field was seen before it builds the object. toJson writes all
 * seven keys in a fixed order with the same per-type adapters, so its output reads back through
 * fromJson.
 */
package de.miritra.brarator.savings.accountactivity

import app.base.TextTone

import java.util.UUID

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountActivityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountActivity>() {
    /**
     * selectName returns the index in this list, so its order must match the when branches; index
     * 4, "class", fills displayClass.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "amount", "date", "class", "contractId", "position"
    )
    /**
     * Shared by id and contractId, just as stringAdapter is shared by title, amount and date.
     */
    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    private val displayClassAdapter: JsonAdapter<TextTone> =
        moshi.adapter(TextTone::class.java, emptySet(), "displayClass")
    /**
     * javaObjectType requests the boxed Integer adapter, so a JSON null reads as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "position")

    override fun fromJson(reader: JsonReader): AccountActivity {
        reader.beginObject()
        // Null here means "not seen yet"; a repeated key simply overwrites the earlier value.
        var id: UUID? = null
        var title: String? = null
        var amount: String? = null
        var date: String? = null
        var displayClass: TextTone? = null
        var contractId: UUID? = null
        var position: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = uuidAdapter.fromJson(reader)
                    // An explicit null for a required field fails here, before the missing-key
                    // checks below.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) throw Util.unexpectedNull("title", "title", reader)
                }
                2 -> {
                    amount = stringAdapter.fromJson(reader)
                    if (amount == null) throw Util.unexpectedNull("amount", "amount", reader)
                }
                3 -> {
                    date = stringAdapter.fromJson(reader)
                    if (date == null) throw Util.unexpectedNull("date", "date", reader)
                }
                4 -> {
                    displayClass = displayClassAdapter.fromJson(reader)
                    if (displayClass == null) throw Util.unexpectedNull("displayClass", "class", reader)
                }
                5 -> {
                    contractId = uuidAdapter.fromJson(reader)
                    if (contractId == null) throw Util.unexpectedNull("contractId", "contractId", reader)
                }
                // position accepts null and stays null if the key is absent.
                6 -> position = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required keys that never appeared fail here; an object lacking "amount" passes the first
        // two checks and throws at the third.
        if (id == null) throw Util.missingProperty("id", "id", reader)
        if (title == null) throw Util.missingProperty("title", "title", reader)
        if (amount == null) throw Util.missingProperty("amount", "amount", reader)
        if (date == null) throw Util.missingProperty("date", "date", reader)
        if (displayClass == null) throw Util.missingProperty("displayClass", "class", reader)
        if (contractId == null) throw Util.missingProperty("contractId", "contractId", reader)
        return AccountActivity(
            id = id,
            title = title,
            amount = amount,
            date = date,
            displayClass = displayClass,
            contractId = contractId,
            position = position
        )
    }

    override fun toJson(writer: JsonWriter, value_: AccountActivity?) {
        // To write a null AccountActivity, callers must wrap this adapter with nullSafe().
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("amount")
        stringAdapter.toJson(writer, value_.amount)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("class")
        displayClassAdapter.toJson(writer, value_.displayClass)
        writer.name("contractId")
        uuidAdapter.toJson(writer, value_.contractId)
        writer.name("position")
        // Whether a null position is written out depends on the writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.position)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AccountActivity)"
}
