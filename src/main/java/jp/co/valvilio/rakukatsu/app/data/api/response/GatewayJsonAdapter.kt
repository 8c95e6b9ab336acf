/*
 * Reads and writes a Gateway as a JSON object holding two dates, startDate and endDate. Both dates
 * go through one Date adapter looked up with the DateSlash qualifier, so their text form is
 * whatever the adapter registered for that qualifier produces. Unknown keys are skipped. fromJson
 * throws if either date is null or absent.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import jp.co.valvilio.rakukatsu.app.data.jsonadapter.DateSlash

class GatewayJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Gateway>() {
  private val options: JsonReader.Options = JsonReader.Options.of("startDate", "endDate")

  /**
   * Passing DateSlash as a qualifier makes Moshi choose the adapter registered for that annotation
   * instead of a plain Date adapter. The same instance serves both fields.
   */
  private val dateAtDateSlashAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
      setOf(DateSlash()), "startDate")

  override fun toString(): String = "GeneratedJsonAdapter(Gateway)"

  override fun fromJson(reader: JsonReader): Gateway {
    reader.beginObject()

    var startDate: Date? = null
    var endDate: Date? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> startDate = dateAtDateSlashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
            "startDate", reader)
        1 -> endDate = dateAtDateSlashAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate",
            reader)
        -1 -> {
          // Unknown name, skip it and its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-key checks run after endObject, so an object holding only startDate is read in
    // full before the endDate failure.
    return Gateway(
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Gateway?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("startDate")
    dateAtDateSlashAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    dateAtDateSlashAdapter.toJson(writer, value_.endDate)
    writer.endObject()
  }
}
