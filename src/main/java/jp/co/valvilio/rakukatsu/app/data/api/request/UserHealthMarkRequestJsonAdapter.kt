/*
 * Converts UserHealthMarkRequest to and from a JSON object whose weight and sleeping_time keys
 * both hold strings. fromJson collects the two values in any order and rejects a null or absent
 * one with an error naming the key. It builds the request after the object is closed. toJson
 * writes weight, then sleeping_time.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of UserHealthMarkRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class UserHealthMarkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserHealthMarkRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("weight", "sleeping_time")

  /**
   * One String adapter serves both keys because they share a type. The weight label is only the
   * name passed at lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "weight")

  /**
   * The builder starts with a capacity of 45, which covers the 43-character result: 21 for the
   * prefix, 21 for the class name and 1 for the parenthesis.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("UserHealthMarkRequest").append(')') }

  override fun fromJson(reader: JsonReader): UserHealthMarkRequest {
    var weight: String? = null
    var sleeping_time: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> weight = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weight", "weight", reader)
        // A second sleeping_time key overwrites the first. A null value throws here, during the
        // loop, not at construction.
        1 -> sleeping_time = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sleeping_time", "sleeping_time", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UserHealthMarkRequest(
        weight = weight ?: throw Util.missingProperty("weight", "weight", reader),
        sleeping_time = sleeping_time ?: throw Util.missingProperty("sleeping_time", "sleeping_time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserHealthMarkRequest?) {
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
