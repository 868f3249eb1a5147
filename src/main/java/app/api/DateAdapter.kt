package app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads and writes a Date as ISO 8601 ("2024-03-05T14:30:00+01:00"); a plain date ("2024-03-05")
 * reads as its midnight. JSON null passes through.
 */
class DateAdapter : JsonAdapter<Date?>() {
    override fun fromJson(reader: JsonReader): Date? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val text = reader.nextString()
        val pattern = if (text.length == DATE_PATTERN.length) DATE_PATTERN else DATE_TIME_PATTERN
        return SimpleDateFormat(pattern, Locale.US).parse(text)
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).format(value))
        }
    }

    private companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
        const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}
