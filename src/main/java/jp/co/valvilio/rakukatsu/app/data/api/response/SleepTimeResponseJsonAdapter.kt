/*
 * Converts SleepTimeResponse to and from JSON objects with keys id, date, target and
 * sleeping_time. fromJson reads keys in any order into locals, using the options index to pick a
 * field and skipping unknown keys. It then enforces that date was present and non-null before
 * building the object. toJson always writes all four keys in declaration order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class SleepTimeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SleepTimeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id",
      "date", "target", "sleeping_time")

  /**
   * id is nullable, so a JSON null for it is kept rather than rejected.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "date")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "target")

  override fun toString(): String = "GeneratedJsonAdapter(SleepTimeResponse)"

  override fun fromJson(reader: JsonReader): SleepTimeResponse {
    var id: Int? = null
    var date: String? = null
    var target: String? = null
    var sleepingTime: String? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = nullableIntAdapter.fromJson(reader)
        1 -> {
          val parsedDate = stringAdapter.fromJson(reader)
          // date is the one required field. A JSON null here fails with unexpectedNull, and a
          // missing key fails after the object ends.
          if (parsedDate == null) {
            throw Util.unexpectedNull("date", "date", reader)
          }

          date = parsedDate
        }
        2 -> target = nullableStringAdapter.fromJson(reader)
        3 -> sleepingTime = nullableStringAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    return if (date != null) {
      SleepTimeResponse(
          id, date, target, sleepingTime
      )
    } else throw Util.missingProperty("date", "date", reader)
  }

  /**
   * A null value_ fails fast with the message below, so the !! that follows cannot then throw.
   */
  override fun toJson(writer: JsonWriter, value_: SleepTimeResponse?) {
    Objects.requireNonNull(
        value_,
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    )

    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_!!.id)

    writer.name("date")
    stringAdapter.toJson(writer, value_.date)

    writer.name("target")
    nullableStringAdapter.toJson(writer, value_.target)

    writer.name("sleeping_time")
    nullableStringAdapter.toJson(writer, value_.sleeping_time)
    writer.endObject()

  }
}
