/*
 * Converts Profile to and from JSON with Moshi, one field at a time. Construction takes four
 * delegate adapters from the Moshi instance: non-null strings, nullable strings, dates and
 * booleans. fromJson reads names through a fixed options table into nullable locals, then builds
 * the Profile, and it throws when a required field is null or absent. toJson writes the same
 * nineteen names in the same order. The Moshi passed in must be able to supply a Date adapter,
 * because Moshi has none of its own for java.util.Date.
 */
package de.miritra.brarator.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class ProfileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profile>() {
  /**
   * The position of each name is the index that selectName returns below, and an unknown name
   * returns -1. Reordering this list without changing the when branches would put values into the
   * wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "firstName",
      "lastName", "birthday", "picture", "street1", "street2", "street3", "postalCode", "city",
      "phoneHome", "phoneMobile", "phoneWork", "digitalDocuments", "profileConfirmationRequired",
      "salutation", "membershipNumber", "customerId", "mainContractNumber")

  /**
   * The last argument is only the property name Moshi uses in messages. This adapter is shared by
   * email and lastName, and nullableStringAdapter is shared by all optional strings.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "email")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "birthday")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "digitalDocuments")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Profile" + ")"

  override fun fromJson(reader: JsonReader): Profile {
    // Each local stays null until its name is read, which is how a missing required field is
    // detected after the loop. A later duplicate name overwrites the earlier value.
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var birthday: Date? = null
    var picture: String? = null
    var street1: String? = null
    var street2: String? = null
    var street3: String? = null
    var postalCode: String? = null
    var city: String? = null
    var phoneHome: String? = null
    var phoneMobile: String? = null
    var phoneWork: String? = null
    var digitalDocuments: Boolean? = null
    var profileConfirmationRequired: Boolean? = null
    var salutation: String? = null
    var membershipNumber: String? = null
    var customerId: String? = null
    var mainContractNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here with unexpectedNull. An absent
        // field fails later with missingProperty.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email",
            reader)
        // For optional fields, an explicit null and an absent name both end as null, so the two
        // cases cannot be told apart afterwards.
        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastName",
            "lastName", reader)
        3 -> birthday = dateAdapter.fromJson(reader)
        4 -> picture = nullableStringAdapter.fromJson(reader)
        5 -> street1 = nullableStringAdapter.fromJson(reader)
        6 -> street2 = nullableStringAdapter.fromJson(reader)
        7 -> street3 = nullableStringAdapter.fromJson(reader)
        8 -> postalCode = nullableStringAdapter.fromJson(reader)
        9 -> city = nullableStringAdapter.fromJson(reader)
        10 -> phoneHome = nullableStringAdapter.fromJson(reader)
        11 -> phoneMobile = nullableStringAdapter.fromJson(reader)
        12 -> phoneWork = nullableStringAdapter.fromJson(reader)
        13 -> digitalDocuments = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("digitalDocuments", "digitalDocuments", reader)
        14 -> profileConfirmationRequired = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("profileConfirmationRequired", "profileConfirmationRequired",
            reader)
        15 -> salutation = nullableStringAdapter.fromJson(reader)
        16 -> membershipNumber = nullableStringAdapter.fromJson(reader)
        17 -> customerId = nullableStringAdapter.fromJson(reader)
        18 -> mainContractNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including nested objects or arrays. For example,
          // {"email":"e","lastName":"l","digitalDocuments":true,"profileConfirmationRequired":false,"extra":[1]}
          // skips extra and yields a Profile whose optional fields are all null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only email, lastName, digitalDocuments and profileConfirmationRequired are checked here. All
    // other fields pass through as read, null included.
    return Profile(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        firstName = firstName,
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        birthday = birthday,
        picture = picture,
        street1 = street1,
        street2 = street2,
        street3 = street3,
        postalCode = postalCode,
        city = city,
        phoneHome = phoneHome,
        phoneMobile = phoneMobile,
        phoneWork = phoneWork,
        digitalDocuments = digitalDocuments ?: throw Util.missingProperty("digitalDocuments",
            "digitalDocuments", reader),
        profileConfirmationRequired = profileConfirmationRequired ?:
            throw Util.missingProperty("profileConfirmationRequired",
            "profileConfirmationRequired", reader),
        salutation = salutation,
        membershipNumber = membershipNumber,
        customerId = customerId,
        mainContractNumber = mainContractNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: Profile?) {
    // A null Profile is refused rather than written as JSON null. Wrapping the adapter with
    // nullSafe handles null before this method is reached.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    // Every name is written even when its value is null. With Moshi's default of serializeNulls
    // off, the writer drops such null pairs, so optional fields can be missing from the output.
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("birthday")
    dateAdapter.toJson(writer, value.birthday)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    writer.name("street1")
    nullableStringAdapter.toJson(writer, value.street1)
    writer.name("street2")
    nullableStringAdapter.toJson(writer, value.street2)
    writer.name("street3")
    nullableStringAdapter.toJson(writer, value.street3)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value.city)
    writer.name("phoneHome")
    nullableStringAdapter.toJson(writer, value.phoneHome)
    writer.name("phoneMobile")
    nullableStringAdapter.toJson(writer, value.phoneMobile)
    writer.name("phoneWork")
    nullableStringAdapter.toJson(writer, value.phoneWork)
    writer.name("digitalDocuments")
    booleanAdapter.toJson(writer, value.digitalDocuments)
    writer.name("profileConfirmationRequired")
    booleanAdapter.toJson(writer, value.profileConfirmationRequired)
    writer.name("salutation")
    nullableStringAdapter.toJson(writer, value.salutation)
    writer.name("membershipNumber")
    nullableStringAdapter.toJson(writer, value.membershipNumber)
    writer.name("customerId")
    nullableStringAdapter.toJson(writer, value.customerId)
    writer.name("mainContractNumber")
    nullableStringAdapter.toJson(writer, value.mainContractNumber)
    writer.endObject()
  }
}
