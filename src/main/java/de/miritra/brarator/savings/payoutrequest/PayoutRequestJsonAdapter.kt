/*
 * Converts PayoutRequest objects to and from JSON objects with Moshi. Reading walks the keys once,
 * matches each against a fixed name list, keeps each value in a local variable and skips unknown
 * keys. When the object closes, every field except position must have been seen. Writing emits all
 * seven keys in a fixed order, and writes position even when it is null.
 */
package de.miritra.brarator.savings.payoutrequest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID

public class PayoutRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PayoutRequest>() {
  /**
   * The index order here must match the when branches in fromJson. selectName returns 0 for "id"
   * through 6 for "position", and -1 for any key not in the list.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "payoutAmount",
      "consumedAmount", "begin", "end", "contractId", "position")

  /**
   * Both id and contractId use this adapter. The last argument only names the field in error
   * messages.
   */
  private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter<UUID>(UUID::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "payoutAmount")

  /**
   * Uses the boxed Integer class so that a JSON null can be read into the nullable position and
   * written from it.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "position")

  override fun fromJson(reader: JsonReader): PayoutRequest {
    var id: UUID? = null
    var payoutAmount: String? = null
    var consumedAmount: String? = null
    var begin: String? = null
    var end: String? = null
    var contractId: UUID? = null
    var position: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required key throws at once. A key that is absent altogether
        // is only caught after the loop.
        0 -> id = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> payoutAmount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("payoutAmount", "payoutAmount", reader)
        2 -> consumedAmount = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("consumedAmount", "consumedAmount", reader)
        3 -> begin = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("begin", "begin",
            reader)
        4 -> end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
        5 -> contractId = uuidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contractId",
            "contractId", reader)
        // position is the only field allowed to be null, so no check follows.
        6 -> position = integerAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, an object with only id, payoutAmount, consumedAmount, begin and end throws
    // missingProperty for contractId here. An object that lacks only position yields position =
    // null.
    return PayoutRequest(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        payoutAmount = payoutAmount ?: throw Util.missingProperty("payoutAmount",
            "payoutAmount", reader),
        consumedAmount = consumedAmount ?: throw Util.missingProperty("consumedAmount",
            "consumedAmount", reader),
        begin = begin ?: throw Util.missingProperty("begin", "begin", reader),
        end = end ?: throw Util.missingProperty("end", "end", reader),
        contractId = contractId ?: throw Util.missingProperty("contractId", "contractId", reader),
        position = position,
    )
  }

  override fun toJson(writer: JsonWriter, value_: PayoutRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    uuidAdapter.toJson(writer, value_.id)
    writer.name("payoutAmount")
    stringAdapter.toJson(writer, value_.payoutAmount)
    writer.name("consumedAmount")
    stringAdapter.toJson(writer, value_.consumedAmount)
    writer.name("begin")
    stringAdapter.toJson(writer, value_.begin)
    writer.name("end")
    stringAdapter.toJson(writer, value_.end)
    writer.name("contractId")
    uuidAdapter.toJson(writer, value_.contractId)
    writer.name("position")
    integerAdapter.toJson(writer, value_.position)
    writer.endObject()
  }

  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("PayoutRequest").append(')')
    }
}
