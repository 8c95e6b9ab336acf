/*
 * Converts HealthMarkResponse to and from a JSON object with the required string keys weight and
 * sleeping_time. fromJson collects each value while skipping unknown keys, then checks that both
 * were found before building the object. No defaults exist, so the constructor is called directly.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class HealthMarkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HealthMarkResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight",
      "sleeping_time")

  /**
   * One String adapter serves both properties because they share a type and have no qualifier
   * annotations.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "weight")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HealthMarkResponse").append(')') }

  override fun fromJson(reader: JsonReader): HealthMarkResponse {
    var weight: String? = null
    var sleeping_time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either key throws unexpectedNull at once.
        0 -> {
          weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight",
              reader)
        }
        1 -> {
          sleeping_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleeping_time",
              "sleeping_time", reader)
        }
      }
    }
    reader.endObject()
    // Reaching here without a key throws missingProperty for the first absent one, checking weight
    // before sleeping_time.
    return HealthMarkResponse(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        sleeping_time = sleeping_time ?: throw Util.missingProperty("sleeping_time", "sleeping_time",
            reader)
    )
  }

  /**
   * A null value throws rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: HealthMarkResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("weight")
    stringAdapter.toJson(writer, value_.weight)
    writer.name("sleeping_time")
    stringAdapter.toJson(writer, value_.sleeping_time)
    writer.endObject()
  }
}
