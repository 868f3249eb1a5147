/*
 * Reads and writes Document as a JSON object, mapping the isNew property to the JSON key new.
 * fromJson accepts keys in any order, skips unknown keys and builds the Document at the end. The
 * keys id, label, date, mimeType, fileExtension and new must be present and non-null, while
 * category, contractId, personalNumbers and properties may be null or absent. toJson always writes
 * all ten keys and passes null optional values to their adapters. The adapters for UUID, Date and
 * the DocumentProperty list come from the supplied Moshi instance.
 */
package de.miritra.brarator.document

import java.util.Date
import java.util.UUID
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class DocumentJsonAdapter(moshi: Moshi) : JsonAdapter<Document>() {
    /**
     * Each key's index here is the value selectName returns, and it must match the when branches
     * in fromJson; index 9 is the JSON key new.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "date", "mimeType",
            "fileExtension", "category", "contractId", "personalNumbers", "properties", "new")

    private val documentIdAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(),
            "id")

    /**
     * Shared by the required label, mimeType and fileExtension fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "label")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "date")

    /**
     * Shared by category and personalNumbers, which both accept JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "category")

    private val contractIdAdapter: JsonAdapter<UUID?> = moshi.adapter(UUID::class.java, emptySet(),
            "contractId")

    /**
     * Requests the parameterized type List<DocumentProperty>, so list elements are read and
     * written by whatever adapter Moshi resolves for DocumentProperty.
     */
    private val propertiesAdapter: JsonAdapter<List<DocumentProperty>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, DocumentProperty::class.java),
            emptySet(), "properties")

    private val isNewAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isNew")

    override fun fromJson(reader: JsonReader): Document {
        var id: UUID? = null
        var label: String? = null
        var date: Date? = null
        var mimeType: String? = null
        var fileExtension: String? = null
        var category: String? = null
        var contractUuid: UUID? = null
        var personalNumbers: String? = null
        var properties: List<DocumentProperty>? = null
        var isNew: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Required keys reject an explicit JSON null at once via unexpectedNull, whose
                // second argument is the JSON key, such as "new" for isNew.
                0 -> id = documentIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "id", reader)
                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
                        "label", reader)
                2 -> date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                        "date", reader)
                3 -> mimeType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mimeType",
                        "mimeType", reader)
                4 -> fileExtension = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("fileExtension", "fileExtension",
                        reader)
                // Optional keys take the adapter result as it is, so a JSON null simply leaves the
                // field null.
                5 -> category = nullableStringAdapter.fromJson(reader)
                6 -> contractUuid = contractIdAdapter.fromJson(reader)
                7 -> personalNumbers = nullableStringAdapter.fromJson(reader)
                8 -> properties = propertiesAdapter.fromJson(reader)
                9 -> isNew = isNewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew",
                        "new", reader)
                -1 -> {
                    // Unknown keys are consumed whole, including nested objects or arrays, so
                    // parsing continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example,
        // {"id":…,"label":"A","date":…,"mimeType":"application/pdf","fileExtension":"pdf","new":true}
        // yields a Document whose category, contractId, personalNumbers and properties are all
        // null; leaving out "new" instead throws missingProperty.
        return Document(
                id ?: throw Util.missingProperty("id", "id", reader),
                label ?: throw Util.missingProperty("label", "label", reader),
                date ?: throw Util.missingProperty("date", "date", reader),
                mimeType ?: throw Util.missingProperty("mimeType", "mimeType", reader),
                fileExtension ?: throw Util.missingProperty("fileExtension", "fileExtension",
                        reader),
                category,
                contractUuid,
                personalNumbers,
                properties,
                isNew ?: throw Util.missingProperty("isNew", "new", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Document?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        documentIdAdapter.toJson(writer, value_.id)
        writer.name("label")
        stringAdapter.toJson(writer, value_.label)
        writer.name("date")
        dateAdapter.toJson(writer, value_.date)
        writer.name("mimeType")
        stringAdapter.toJson(writer, value_.mimeType)
        writer.name("fileExtension")
        stringAdapter.toJson(writer, value_.fileExtension)
        writer.name("category")
        nullableStringAdapter.toJson(writer, value_.category)
        writer.name("contractId")
        contractIdAdapter.toJson(writer, value_.contractId)
        writer.name("personalNumbers")
        nullableStringAdapter.toJson(writer, value_.personalNumbers)
        writer.name("properties")
        propertiesAdapter.toJson(writer, value_.properties)
        writer.name("new")
        isNewAdapter.toJson(writer, value_.isNew)
        writer.endObject()
    }

    /**
     * A capacity of 30 matches the length of GeneratedJsonAdapter(Document).
     */
    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Document")
                .append(')')
    }
}
