/*
 * Converts WeightRequest to and from a JSON object with the string keys body_weight and weight_on,
 * both required and non-null. fromJson gathers the values in whichever order the keys appear and
 * skips other keys with their values. It builds the request once the object is closed. toJson
 * writes body_weight first, then weight_on.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of WeightRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class WeightRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WeightRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body_weight", "weight_on")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body_weight")

  /**
   * Builds GeneratedJsonAdapter(WeightRequest): 21 + 13 + 1 = 35 characters in a builder sized 37.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("WeightRequest").append(')') }

  override fun fromJson(reader: JsonReader): WeightRequest {
    var body_weight: String? = null
    var weight_on: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body_weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body_weight", "body_weight", reader)
        1 -> weight_on = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight_on", "weight_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also passes over a nested object or array, so an unknown key of any shape is
          // ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WeightRequest(
        body_weight = body_weight ?: throw Util.missingProperty("body_weight", "body_weight", reader),
        weight_on = weight_on ?: throw Util.missingProperty("weight_on", "weight_on", reader)
    )
  }

  /**
   * A null request throws rather than writing JSON null. Wrapping with nullSafe() gives an adapter
   * that writes null instead.
   */
  override fun toJson(writer: JsonWriter, value_: WeightRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body_weight")
    stringAdapter.toJson(writer, value_.body_weight)
    writer.name("weight_on")
    stringAdapter.toJson(writer, value_.weight_on)
    writer.endObject()
  }
}
