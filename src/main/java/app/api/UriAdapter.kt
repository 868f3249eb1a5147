/*
 * Moshi adapter that maps a JSON string to an Android Uri with Uri.parse and writes it back with
 * toString.
 */
package app.api

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class UriAdapter : JsonAdapter<Uri?>() {

    override fun fromJson(reader: JsonReader): Uri? {
        // Checks for a null token first because nextString throws on a JSON null.
        return if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else Uri.parse(reader.nextString())
    }

    override fun toJson(writer: JsonWriter, value: Uri?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.value(value.toString())
        }
    }
}
