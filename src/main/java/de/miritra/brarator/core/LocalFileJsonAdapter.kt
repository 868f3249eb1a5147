/*
 * Converts LocalFile to and from a JSON object with the keys id, file, name, mimeType and size,
 * using UUID, Uri, String and Long adapters taken from the supplied Moshi instance. fromJson
 * collects each field as it appears and ignores unknown keys, so key order does not matter. It
 * builds the object only after the whole JSON object has been read. All five fields are required
 * and non-null in both directions.
 */
package de.miritra.brarator.core

import android.net.Uri
import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LocalFileJsonAdapter(moshi: Moshi) : JsonAdapter<LocalFile>() {
    /**
     * A key's position in this list is the index that selectName returns in fromJson, so this
     * order must stay in step with the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "file", "name", "mimeType",
            "size")

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

    private val uriAdapter: JsonAdapter<Uri> = moshi.adapter(Uri::class.java, emptySet(), "file")

    /**
     * Shared by name and mimeType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "size")

    override fun fromJson(reader: JsonReader): LocalFile {
        var id: UUID? = null
        var file_: Uri? = null
        var name: String? = null
        var mimeType: String? = null
        var size: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For example, a key "extra" matches nothing, so selectName returns -1 and both the
            // name and the value are skipped. A JSON null for any listed key throws at once,
            // before the missing-field check runs.
            when (reader.selectName(options)) {
                0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> file_ = uriAdapter.fromJson(reader) ?: throw Util.unexpectedNull("file_",
                        "file", reader)
                2 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                3 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
                        "mimeType", reader)
                4 -> size = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("size", "size",
                        reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local variable null, which raises a
        // missing-property error naming the JSON key.
        return LocalFile(
                id ?: throw Util.missingProperty("id", "id", reader),
                file_ ?: throw Util.missingProperty("file_", "file", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
                size ?: throw Util.missingProperty("size", "size", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocalFile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.id)
        writer.name("file")
        uriAdapter.toJson(writer, value_.file)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("mimeType")
        stringAdapter.toJson(writer, value_.mimeType)
        writer.name("size")
        longAdapter.toJson(writer, value_.size)
        writer.endObject()
    }

    /**
     * A capacity of 31 is exactly the length of GeneratedJsonAdapter(LocalFile).
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("LocalFile").append(')')
    }
}
