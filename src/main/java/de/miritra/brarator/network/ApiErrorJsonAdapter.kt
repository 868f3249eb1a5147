/*
 * Reads and writes ApiError JSON by hand with Moshi's streaming reader and writer. fromJson
 * matches each key against a prebuilt options table and records in a bit mask which defaulted
 * parameters actually appeared. When both appeared, it calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic default constructor through reflection, so the declared
 * defaults fill the gaps. toJson writes all four keys in a fixed order.
 */
package de.miritra.brarator.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiError>() {
    /**
     * The order of these keys fixes the indices 0 to 3 that selectName returns in fromJson, so the
     * list and the when branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code",
            "message",
            "internal",
            "errors")

    /**
     * This one Int adapter serves both code and internal.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    private val errorsAdapter: JsonAdapter<Errors?> = moshi.adapter(Errors::class.java, emptySet(),
            "errors")

    @Volatile
    private var constructorRef: Constructor<ApiError>? = null

    override fun fromJson(reader: JsonReader): ApiError {
        var code: Int? = null
        var message: String? = null
        // Preset to 0, so a non-null value is always passed on; on the reflective path the
        // constructor ignores it while its mask bit stays set.
        var internal_: Int? = 0
        var errors: Errors? = null
        // All bits start set, meaning every defaulted parameter is treated as missing until its
        // key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for code or message throws at once; a key that is missing
                // entirely is caught later by missingProperty.
                0 -> code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)

                1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                        "message", reader)

                2 -> {
                    internal_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("internal_",
                            "internal", reader)
                    // Clears bit 2, the third constructor parameter, to mark internal as supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {

                    // errors accepts null, and reading the key clears bit 3 even when its value is
                    // null, so an explicit null counts as present.
                    errors = errorsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when bits 2 and 3 are both cleared, that is, when
        // internal and errors both appeared. For example, JSON with only code and message leaves
        // mask0 at -1 and takes the reflective branch.
        if (mask0 == 0xfffffff3.toInt()) {
            return ApiError(code = code ?: throw Util.missingProperty("code", "code", reader),
                    message = message ?: throw Util.missingProperty("message", "message", reader),
                    internal = internal_ as Int,
                    errors = errors)
        } else {
            // The parameter list matches Kotlin's synthetic default constructor: the four fields,
            // then an Int mask, then the marker type.
            val localConstructor: Constructor<ApiError> =
                constructorRef ?: ApiError::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, Int::class.javaPrimitiveType, Errors::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            // The mask tells the constructor which parameters to replace with their declared
            // defaults; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                    code ?: throw Util.missingProperty("code", "code", reader),
                    message ?: throw Util.missingProperty("message", "message", reader),
                    internal_,
                    errors,
                    mask0,
                    null
            )
        }
    }

    /**
     * A null ApiError is rejected here. Every key is written every time, even when its value
     * equals the default.
     */
    override fun toJson(writer: JsonWriter, value: ApiError?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("internal")
        intAdapter.toJson(writer, value.internal)
        writer.name("errors")
        errorsAdapter.toJson(writer, value.errors)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter(").append("ApiError").append(')')
        }
    }
}
