/*
 * Converts News to and from JSON by hand for Moshi. Values for the id, the strings, the dates, the
 * position and the flag are delegated to adapters obtained from the given Moshi. While reading,
 * each field is collected into a nullable local, keyed by its index in a fixed name table.
 * Required fields are checked only after the whole object has been consumed. Writing always emits
 * all nine keys in a fixed order.
 */
package de.miritra.brarator.news

import java.util.Date
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class NewsJsonAdapter(moshi: Moshi) : JsonAdapter<News>() {

    /**
     * The position of each name is the index that selectName returns, from 0 for "id" to 8 for
     * "new". The when branches in fromJson rely on this exact order.
     */
    private val options = JsonReader.Options.of("id", "title", "content", "html", "publishedAt", "validUntil", "position", "picture",
        "new")

    private val uuidAdapter = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")

    /**
     * This one String adapter serves title, content and html.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val publishedAtAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "publishedAt")

    private val validUntilAdapter = moshi.adapter<Date?>(Date::class.java, emptySet(), "validUntil")

    private val positionAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "position")

    private val pictureAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "picture")

    /**
     * In JSON this flag is stored under "new", which is index 8 in options.
     */
    private val isNewAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isNew")

    override fun fromJson(reader: JsonReader): News {
        var id: UUID? = null
        var title: String? = null
        var content: String? = null
        var html: String? = null
        var publishedAt: Date? = null
        var validUntil: Date? = null
        var position: Int? = null
        var picture: String? = null
        var isNew: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                // An explicit JSON null for a required field throws immediately. A nullable field
                // simply stores the null.
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                3 -> html = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("html", "html", reader)
                4 -> publishedAt = publishedAtAdapter.fromJson(reader) ?: throw Util.unexpectedNull("publishedAt", "publishedAt", reader)
                5 -> validUntil = validUntilAdapter.fromJson(reader) // Nullable property
                6 -> position = positionAdapter.fromJson(reader) // Nullable property
                7 -> picture = pictureAdapter.fromJson(reader) // Nullable property
                8 -> isNew = isNewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "new", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // Any required field that never appeared throws missingProperty. For example, an object
        // without "publishedAt" fails here even if every other field is valid.
        return News(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            content = content ?: throw Util.missingProperty("content", "content", reader),
            html = html ?: throw Util.missingProperty("html", "html", reader),
            publishedAt = publishedAt ?: throw Util.missingProperty("publishedAt", "publishedAt", reader),
            validUntil = validUntil, // Can be null
            position = position, // Can be null
            picture = picture, // Can be null
            isNew = isNew ?: throw Util.missingProperty("isNew", "new", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: News?) {
        // Null itself cannot be written by this adapter. Callers must use nullSafe() for that.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("content")
        stringAdapter.toJson(writer, value.content)

        writer.name("html")
        stringAdapter.toJson(writer, value.html)

        writer.name("publishedAt")
        publishedAtAdapter.toJson(writer, value.publishedAt)

        // Nullable values are handed to their delegate adapters unchanged, so how a null is
        // emitted is left to those adapters and the writer.
        writer.name("validUntil")
        validUntilAdapter.toJson(writer, value.validUntil)

        writer.name("position")
        positionAdapter.toJson(writer, value.position)

        writer.name("picture")
        pictureAdapter.toJson(writer, value.picture)

        writer.name("new")
        isNewAdapter.toJson(writer, value.isNew)

        writer.endObject()
    }

    /**
     * This produces "GeneratedJsonAdapter(News)". The builder is presized to 20 + 4 + 2 = 26
     * characters, which is exactly the result's length.
     */
    override fun toString(): String {
        val adapterName = "GeneratedJsonAdapter"
        val size = adapterName.length + "News".length + 2
        return StringBuilder(size).apply {
            append(adapterName)
            append('(')
            append("News")
            append(')')
        }.toString()
    }
}
