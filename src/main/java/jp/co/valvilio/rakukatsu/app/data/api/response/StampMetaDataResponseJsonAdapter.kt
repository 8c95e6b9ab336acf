/*
 * Converts StampMetaDataResponse to and from a JSON object holding two required integers, total
 * and stamped. fromJson gathers both into nullable locals while skipping unknown keys. It then
 * checks that each was seen before calling the two-argument constructor. toJson writes them back
 * in the same order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class StampMetaDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StampMetaDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("total",
      "stamped")

  /**
   * One Int adapter serves both total and stamped.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  override fun toString(): String = "GeneratedJsonAdapter(StampMetaDataResponse)"

  override fun fromJson(reader: JsonReader): StampMetaDataResponse {
    var total: Int? = null
    var stamped: Int? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          val parsedTotal = intAdapter.fromJson(reader)
          // A JSON null for either count is rejected rather than defaulted to zero.
          if (parsedTotal == null) {
            throw Util.unexpectedNull("total", "total", reader)
          }

          total = parsedTotal
        }
        1 -> {
          val parsedStamped = intAdapter.fromJson(reader)
          if (parsedStamped == null) {
            throw Util.unexpectedNull("stamped", "stamped", reader)
          }

          stamped = parsedStamped
        }
      }
    }

    reader.endObject()
    // total is checked first, so an object missing both keys reports total. For example,
    // {"stamped": 3} fails on total.
    if (total == null) {
      throw Util.missingProperty("total", "total", reader)
    }

    return if (stamped != null) {
      StampMetaDataResponse(
          total, stamped
      )
    } else throw Util.missingProperty("stamped", "stamped", reader)
  }

  override fun toJson(writer: JsonWriter, value_: StampMetaDataResponse?) {
    Objects.requireNonNull(
        value_,
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )

    writer.beginObject()
    writer.name("total")
    intAdapter.toJson(writer, value_!!.total)

    writer.name("stamped")
    intAdapter.toJson(writer, value_.stamped)
    writer.endObject()

  }
}
