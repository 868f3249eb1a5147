/*
 * Reads and writes Enquiry as one flat JSON object through Moshi. fromJson matches each key
 * against the options list, whose order gives the indices 0 to 14 used in the when block. It
 * stores values in nullable locals and builds the Enquiry only after endObject, so required fields
 * can be checked at the end. toJson writes the fifteen keys in that same order. Every field
 * adapter is resolved once from the Moshi instance in the constructor and reused across calls.
 */
package de.miritra.brarator.enquiry

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date
import java.util.UUID

class EnquiryJsonAdapter(moshi: Moshi) : JsonAdapter<Enquiry>() {
    /**
     * The position in this list is the value selectName returns, so reordering names here must be
     * matched in the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "displayNumber", "externalAuthor",
        "subject", "message", "stateId", "date",
        "attachments", "replies",
        "category", "type", "kind", "contractId",
        "temporaryId", "updated"
    )

    /**
     * Also used for stateId, since both are non-null UUIDs.
     */
    private val idAdapter: JsonAdapter<UUID> =
        moshi.adapter(UUID::class.java, emptySet(), "id")

    /**
     * One nullable string adapter is shared by displayNumber, externalAuthor, subject, message,
     * type and kind.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "displayNumber")

    private val dateAdapter: JsonAdapter<Date> =
        moshi.adapter(Date::class.java, emptySet(), "date")

    /**
     * Parameterized List<Attachment> lookup, so each element is handled by whatever adapter Moshi
     * resolves for Attachment.
     */
    private val attachmentsAdapter: JsonAdapter<List<Attachment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Attachment::class.java), emptySet(), "attachments")

    private val repliesAdapter: JsonAdapter<List<Reply>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Reply::class.java), emptySet(), "replies")

    private val categoryAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "category")

    private val contractIdAdapter: JsonAdapter<UUID?> =
        moshi.adapter(UUID::class.java, emptySet(), "contractId")

    /**
     * Looked up with the boxed Long class, unlike the primitive lookups for updated and Attachment
     * size, so temporaryId stays nullable.
     */
    private val temporaryIdAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.javaObjectType, emptySet(), "temporaryId")

    private val updatedAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "updated")

    override fun fromJson(reader: JsonReader): Enquiry {
        var id: UUID? = null
        var displayNumber: String? = null
        var externalAuthor: String? = null
        var subject: String? = null
        var message: String? = null
        var stateId: UUID? = null
        var date: Date? = null
        var attachments: List<Attachment>? = null
        var replies: List<Reply>? = null
        var category: String? = null
        var type: String? = null
        var kind: String? = null
        var contractId: UUID? = null
        var temporaryId: Long? = null
        var updated: Boolean? = null

        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, stateId, date, category and updated throw unexpectedNull when the adapter
                // yields null; the other fields keep null as a valid value.
                0 -> id = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> displayNumber = stringAdapter.fromJson(reader)
                2 -> externalAuthor = stringAdapter.fromJson(reader)
                3 -> subject = stringAdapter.fromJson(reader)
                4 -> message = stringAdapter.fromJson(reader)
                5 -> stateId = idAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("stateId", "stateId", reader)
                // date goes through whatever Date adapter the Moshi instance provides, so the
                // accepted text format is set there.
                6 -> date = dateAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("date", "date", reader)
                7 -> attachments = attachmentsAdapter.fromJson(reader)
                8 -> replies = repliesAdapter.fromJson(reader)
                9 -> category = categoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "category",
                    "category",
                    reader
                )
                10 -> type = stringAdapter.fromJson(reader)
                11 -> kind = stringAdapter.fromJson(reader)
                12 -> contractId = contractIdAdapter.fromJson(reader)
                13 -> temporaryId = temporaryIdAdapter.fromJson(reader)
                14 -> updated = updatedAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "updated",
                    "updated",
                    reader
                )
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields in the JSON are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Required keys that never appeared leave their locals null and raise missingProperty
        // here; e.g. an object without updated fails even if everything else parses.
        return Enquiry(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            displayNumber = displayNumber,
            externalAuthor = externalAuthor,
            subject = subject,
            message = message,
            stateId = stateId ?: throw Util.missingProperty("stateId", "stateId", reader),
            date = date ?: throw Util.missingProperty("date", "date", reader),
            attachments = attachments,
            replies = replies,
            category = category ?: throw Util.missingProperty("category", "category", reader),
            type = type,
            kind = kind,
            contractId = contractId,
            temporaryId = temporaryId,
            updated = updated ?: throw Util.missingProperty("updated", "updated", reader)
        )
    }

    /**
     * A null Enquiry is rejected; callers that need null output wrap this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: Enquiry?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nullable fields are passed to their adapters as null rather than left out, so the
        // writer's null settings decide how they appear.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("displayNumber")
        stringAdapter.toJson(writer, value.displayNumber)
        writer.name("externalAuthor")
        stringAdapter.toJson(writer, value.externalAuthor)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("stateId")
        idAdapter.toJson(writer, value.stateId)
        writer.name("date")
        dateAdapter.toJson(writer, value.date)
        writer.name("attachments")
        attachmentsAdapter.toJson(writer, value.attachments)
        writer.name("replies")
        repliesAdapter.toJson(writer, value.replies)
        writer.name("category")
        categoryAdapter.toJson(writer, value.category)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("kind")
        stringAdapter.toJson(writer, value.kind)
        writer.name("contractId")
        contractIdAdapter.toJson(writer, value.contractId)
        writer.name("temporaryId")
        temporaryIdAdapter.toJson(writer, value.temporaryId)
        writer.name("updated")
        updatedAdapter.toJson(writer, value.updated)
        writer.endObject()
    }

    /**
     * Describes the adapter for debugging as GeneratedJsonAdapter(Enquiry).
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Enquiry").append(')')
    }
}
