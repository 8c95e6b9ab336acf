/*
 * Converts UserWeightRequest to and from a JSON object with the string keys body_weight and
 * measured_at, both required. fromJson fills the two values in whichever order they arrive and
 * skips other keys. It fails on a null value inside the loop, or on an absent key after the object
 * ends. toJson writes body_weight, then measured_at.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of UserWeightRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class UserWeightRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserWeightRequest>() {
  /**
   * body_weight maps to case 0 and measured_at to case 1 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("body_weight", "measured_at")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "body_weight")

  /**
   * Gives GeneratedJsonAdapter(UserWeightRequest), which is 39 characters against a starting
   * capacity of 41.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("UserWeightRequest").append(')') }

  override fun fromJson(reader: JsonReader): UserWeightRequest {
    var body_weight: String? = null
    var measured_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> body_weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body_weight", "body_weight", reader)
        1 -> measured_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measured_at", "measured_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both values are passed on as the strings that were read. No number or date parsing happens
    // here.
    return UserWeightRequest(
        body_weight = body_weight ?: throw Util.missingProperty("body_weight", "body_weight", reader),
        measured_at = measured_at ?: throw Util.missingProperty("measured_at", "measured_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserWeightRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body_weight")
    stringAdapter.toJson(writer, value_.body_weight)
    writer.name("measured_at")
    stringAdapter.toJson(writer, value_.measured_at)
    writer.endObject()
  }
}
