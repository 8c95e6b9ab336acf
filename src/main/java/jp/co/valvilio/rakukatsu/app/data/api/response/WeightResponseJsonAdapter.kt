/*
 * Converts WeightResponse to and from JSON with Moshi. fromJson reads each name through the
 * options table into a nullable local and requires only date. toJson writes id, date, target and
 * weight in that fixed order using the same delegate adapters.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class WeightResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<WeightResponse>() {
  /**
   * Indices 0 to 3 follow this order and must match the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "date", "target", "weight")

  /**
   * Boxed Int type, so a JSON null for id reads as null instead of failing.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Non-null adapter for date; fromJson turns a null result from it into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "date")

  /**
   * Shared by target and weight, both of which stay null when the JSON holds null or omits the
   * key.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "target")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WeightResponse").append(')') }

  override fun fromJson(reader: JsonReader): WeightResponse {
    var id: Int? = null
    var date: String? = null
    var target: String? = null
    var weight: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableIntAdapter.fromJson(reader)
        // A date that is present but null fails here, while a missing date fails after endObject
        // through missingProperty.
        1 -> date = stringAdapter.fromJson(reader) ?: throw unexpectedNull("date", "date", reader)
        2 -> target = nullableStringAdapter.fromJson(reader)
        3 -> weight = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"date":"x","weight":"60.5","extra":1} skips extra and gives id and target null,
    // date "x" and weight "60.5".
    return WeightResponse(
        id = id,
        date = date ?: throw missingProperty("date", "date", reader),
        target = target,
        weight = weight
    )
  }

  override fun toJson(writer: JsonWriter, value_: WeightResponse?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("id")
      nullableIntAdapter.toJson(writer, value_.id)
      writer.name("date")
      stringAdapter.toJson(writer, value_.date)
      writer.name("target")
      nullableStringAdapter.toJson(writer, value_.target)
      writer.name("weight")
      nullableStringAdapter.toJson(writer, value_.weight)
      writer.endObject()
  }
}
