package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ig.AdapterProvider
import java.util.Objects

class StampMetaDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<StampMetaDataResponse>() {
  /**
   * Branch 0 reads total and branch 1 reads stamped, matching this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.a("total",
      "stamped")

  /**
   * Used for both total and stamped, and neither of them accepts null.
   */
  private val intAdapter: JsonAdapter<Int> = AdapterProvider.createAdapter(moshi, Int::class.java, "total",
      "moshi.adapter(Int::class…ava, emptySet(), \"total\")")

  override fun toString(): String = "GeneratedJsonAdapter(StampMetaDataResponse)"

  override fun fromJson(reader: JsonReader): StampMetaDataResponse {
    var total: Int? = null
    var stamped: Int? = null
    reader.b()

    while (reader.n()) {
      when (reader.L(options)) {
        -1 -> {
          reader.P()
          reader.R()
        }
        0 -> {
          val parsedTotal = intAdapter.fromJson(reader)
          // An explicit null fails at once, before any later fields are read.
          if (parsedTotal == null) {
            throw Util.p("total", "total", reader)
          }

          total = parsedTotal
        }
        1 -> {
          val parsedStamped = intAdapter.fromJson(reader)
          if (parsedStamped == null) {
            throw Util.p("stamped", "stamped", reader)
          }

          stamped = parsedStamped
        }
      }
    }

    reader.k()
    // total is checked first, so when both fields are missing the error names total.
    if (total == null) {
      throw Util.i("total", "total", reader)
    }

    return if (stamped != null) {
      StampMetaDataResponse(
          total, stamped
      )
    } else throw Util.i("stamped", "stamped", reader)
  }

  override fun toJson(writer: JsonWriter, value_: StampMetaDataResponse?) {
    Objects.requireNonNull(
        value_,
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )

    writer.b()
    writer.s("total")
    intAdapter.toJson(writer, value_!!.total)

    writer.s("stamped")
    intAdapter.toJson(writer, value_.stamped)
    writer.l()

  }
}
