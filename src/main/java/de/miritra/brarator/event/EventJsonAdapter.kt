/*
 * Converts Event to and from JSON with Moshi, passing each field to an adapter taken once from the
 * Moshi instance. fromJson accepts keys in any order by matching them against a fixed options
 * list. It rejects null or missing values for non-null fields and records in a bit mask whether
 * participating was seen. If it was, the primary constructor is used; if not, a reflective
 * constructor that takes the mask is looked up once, cached and used so the class default applies.
 * toJson writes every field under the same keys.
 */
package de.miritra.brarator.event

import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Event>() {
  /**
   * The order of these names gives the indexes that selectName returns, so reordering them changes
   * which branch in fromJson handles which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "start", "end", "picture", "new", "participating")

  private val idAdapter: JsonAdapter<UUID> = moshi.adapter(UUID::class.java, emptySet(), "id")

  /**
   * One adapter serves both title and description.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "start")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "picture")

  /**
   * One adapter serves both isNew and participating.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isNew")

  /**
   * Volatile lets other threads see a constructor cached by one thread; two threads racing only
   * repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Event>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Event)"

  override fun fromJson(reader: JsonReader): Event {
    var participating = false
    // Every bit starts set, meaning "use the default"; bit 7 stands for participating. When
    // participating is present, -1 and ~128 leaves -129.
    var mask0 = -1
    reader.beginObject()
    var id: UUID? = null
    var title: String? = null
    var description: String? = null
    var start: Date? = null
    var end: Date? = null
    var picture: String? = null
    var isNew: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws right away; the error names both the property and its JSON key.
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
            reader)
        2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
            "description", reader)
        3 -> start = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start",
            reader)
        4 -> end = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        // picture accepts null, and it stays null if the key never appears.
        5 -> picture = nullableStringAdapter.fromJson(reader)
        // The JSON key "new" fills isNew, so the error carries both names.
        6 -> isNew = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isNew", "new",
            reader)
        7 -> {
          participating = booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("participating", "participating", reader)
          // "participating" was present, so its default is not needed
          mask0 = mask0 and (1 shl 7).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The whole object is read before any missing-property check, so unknown trailing keys are
    // still used up.
    reader.endObject()
    // Only -129, meaning bit 7 was cleared, takes this path; if participating was absent the mask
    // stays -1 and falls through.
    if (mask0 == (1 shl 7).inv()) {
      return Event(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          title = title ?: throw Util.missingProperty("title", "title", reader),
          description = description ?: throw Util.missingProperty("description", "description",
              reader),
          start = start ?: throw Util.missingProperty("start", "start", reader),
          end = end ?: throw Util.missingProperty("end", "end", reader),
          picture = picture,
          isNew = isNew ?: throw Util.missingProperty("isNew", "new", reader),
          participating = participating,
      )
    }
    // "participating" was missing: use the synthetic constructor that applies the default
    val localConstructor: Constructor<Event> = this.constructorRef
        ?: Event::class.java.getDeclaredConstructor(UUID::class.java, String::class.java,
            String::class.java, Date::class.java, Date::class.java, String::class.java,
            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // The constructor is cached after the first lookup, so later reads without participating
          // skip reflection.
          this.constructorRef = it
        }
    // The mask and the null marker fill the extra parameters; participating is passed as false,
    // but bit 7 being set makes the class default apply.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        title ?: throw Util.missingProperty("title", "title", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        start ?: throw Util.missingProperty("start", "start", reader),
        end ?: throw Util.missingProperty("end", "end", reader),
        picture,
        isNew ?: throw Util.missingProperty("isNew", "new", reader),
        participating,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Event?) {
    // A null Event throws instead of being written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("description")
    stringAdapter.toJson(writer, value.description)
    writer.name("start")
    dateAdapter.toJson(writer, value.start)
    writer.name("end")
    dateAdapter.toJson(writer, value.end)
    writer.name("picture")
    nullableStringAdapter.toJson(writer, value.picture)
    // isNew is written under "new", the key fromJson reads it from.
    writer.name("new")
    booleanAdapter.toJson(writer, value.isNew)
    writer.name("participating")
    booleanAdapter.toJson(writer, value.participating)
    writer.endObject()
  }
}
