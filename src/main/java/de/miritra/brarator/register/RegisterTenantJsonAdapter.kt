/*
 * Converts a RegisterTenant to and from a JSON object with six keys. fromJson keeps each matched
 * value in a nullable local and skips unknown keys together with their values. After the object
 * closes, it builds the RegisterTenant, failing on the first missing required field in declaration
 * order. Only birthday may be absent or null. toJson writes all six keys in a fixed order, the
 * password included.
 */
package de.miritra.brarator.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class RegisterTenantJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterTenant>() {
  private val options: JsonReader.Options = JsonReader.Options.of("registerCode", "lastName",
      "email", "password", "digitalDocuments", "birthday")

  /**
   * Shared by the four required string fields: registerCode, lastName, email and password.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "registerCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "digitalDocuments")

  /**
   * Typed String? for birthday, the only field allowed to be null; the other strings reject null.
   */
  private val birthdayAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "birthday")

  /**
   * 36 is the exact length: 21 prefix characters, 14 for RegisterTenant and the closing bracket.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("RegisterTenant").append(')')
  }

  override fun fromJson(reader: JsonReader): RegisterTenant {
    var registerCode: String? = null
    var lastName: String? = null
    var email: String? = null
    var password: String? = null
    // Boxed so that null can mean the key has not been seen yet, as distinct from false.
    var digitalDocuments: Boolean? = null
    var birthday: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull right here, while an absent key is caught
        // later by missingProperty; a repeated key keeps the last value.
        0 -> registerCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("registerCode", "registerCode", reader)

        1 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName", "lastName", reader)

        2 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)

        3 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)

        4 -> digitalDocuments = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("digitalDocuments", "digitalDocuments", reader)

        5 -> birthday = birthdayAdapter.fromJson(reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If lastName and email are both missing, the error names lastName, because the checks run in
    // argument order.
    return RegisterTenant(
        registerCode = registerCode ?: throw Util.missingProperty("registerCode", "registerCode",
            reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        digitalDocuments = digitalDocuments ?: throw Util.missingProperty("digitalDocuments",
            "digitalDocuments", reader),
        birthday = birthday)
  }

  override fun toJson(writer: JsonWriter, value_: RegisterTenant?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("registerCode")
    stringAdapter.toJson(writer, value_.registerCode)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("digitalDocuments")
    booleanAdapter.toJson(writer, value_.digitalDocuments)
    writer.name("birthday")
    birthdayAdapter.toJson(writer, value_.birthday)
    writer.endObject()
  }
}
