/*
 * Converts Contact to and from a JSON object keyed by its sixteen property names. fromJson reads
 * each key through options into nullable locals and, once the object ends, enforces only id and
 * lastName. toJson writes all sixteen keys in declaration order. Three adapters are shared: one
 * for UUID, lastNameAdapter for the required name, and firstNameAdapter for firstName and the
 * thirteen other optional text fields.
 */
package de.miritra.brarator.contact

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.UUID

class ContactJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Contact>() {
  /**
   * Indices 0 to 15 in this list are the branch numbers in fromJson, so the two must keep the same
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "firstName", "lastName", "street1", "street2", "street3", "postalCode", "city",
      "phoneBusiness", "phonePrivate", "phoneMobile", "fax", "email", "website", "note",
      "picture")

  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * Besides firstName, this adapter reads and writes street1 through picture, every optional
   * String field of Contact.
   */
  private val firstNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val lastNameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "lastName")

  override fun fromJson(reader: JsonReader): Contact {
    reader.beginObject()
    var id: UUID? = null
    var firstName: String? = null
    var lastName: String? = null
    var street1: String? = null
    var street2: String? = null
    var street3: String? = null
    var postalCode: String? = null
    var city: String? = null
    var phoneBusiness: String? = null
    var phonePrivate: String? = null
    var phoneMobile: String? = null
    var fax: String? = null
    var email: String? = null
    var website: String? = null
    var note: String? = null
    var picture: String? = null
    // Absent optional keys leave their locals null, and a repeated key keeps its last value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // Optional fields take the adapter result as it comes, without the unexpectedNull check
        // that id and lastName apply.
        1 -> firstName = firstNameAdapter.fromJson(reader)
        2 -> lastName = lastNameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        3 -> street1 = firstNameAdapter.fromJson(reader)
        4 -> street2 = firstNameAdapter.fromJson(reader)
        5 -> street3 = firstNameAdapter.fromJson(reader)
        6 -> postalCode = firstNameAdapter.fromJson(reader)
        7 -> city = firstNameAdapter.fromJson(reader)
        8 -> phoneBusiness = firstNameAdapter.fromJson(reader)
        9 -> phonePrivate = firstNameAdapter.fromJson(reader)
        10 -> phoneMobile = firstNameAdapter.fromJson(reader)
        11 -> fax = firstNameAdapter.fromJson(reader)
        12 -> email = firstNameAdapter.fromJson(reader)
        13 -> website = firstNameAdapter.fromJson(reader)
        14 -> note = firstNameAdapter.fromJson(reader)
        15 -> picture = firstNameAdapter.fromJson(reader)
        -1 -> {
          // An unknown key is not consumed by selectName, so its name and then its value are
          // skipped to reach the next pair.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only id and lastName can throw missingProperty; e.g. an object with just those two keys
    // builds a Contact whose other fourteen fields are null.
    return Contact(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        street1 = street1,
        street2 = street2,
        street3 = street3,
        postalCode = postalCode,
        city = city,
        phoneBusiness = phoneBusiness,
        phonePrivate = phonePrivate,
        phoneMobile = phoneMobile,
        fax = fax,
        email = email,
        website = website,
        note = note,
        picture = picture
    )
  }

  override fun toJson(writer: JsonWriter, value_: Contact?) {
    // A null value throws instead of writing JSON null; callers that need null output wrap the
    // adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    firstNameAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    lastNameAdapter.toJson(writer, value_.lastName)
    writer.name("street1")
    firstNameAdapter.toJson(writer, value_.street1)
    writer.name("street2")
    firstNameAdapter.toJson(writer, value_.street2)
    writer.name("street3")
    firstNameAdapter.toJson(writer, value_.street3)
    writer.name("postalCode")
    firstNameAdapter.toJson(writer, value_.postalCode)
    writer.name("city")
    firstNameAdapter.toJson(writer, value_.city)
    writer.name("phoneBusiness")
    firstNameAdapter.toJson(writer, value_.phoneBusiness)
    writer.name("phonePrivate")
    firstNameAdapter.toJson(writer, value_.phonePrivate)
    writer.name("phoneMobile")
    firstNameAdapter.toJson(writer, value_.phoneMobile)
    writer.name("fax")
    firstNameAdapter.toJson(writer, value_.fax)
    writer.name("email")
    firstNameAdapter.toJson(writer, value_.email)
    writer.name("website")
    firstNameAdapter.toJson(writer, value_.website)
    writer.name("note")
    firstNameAdapter.toJson(writer, value_.note)
    writer.name("picture")
    firstNameAdapter.toJson(writer, value_.picture)
    writer.endObject()
  }

  /**
   * 29 is the length of the result: 21 for "GeneratedJsonAdapter(", 7 for "Contact" and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Contact").append(')') }
}
