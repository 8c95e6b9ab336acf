/*
 * Converts WalkRequest to and from a JSON object with the keys step_cnt and walking_on, both read
 * as strings. fromJson loops over the object's keys, storing known values and skipping the rest.
 * It then builds the request and fails on any key that never appeared. toJson writes the two keys
 * in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of WalkRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class WalkRequestJsonAdapter(moshi: Moshi) : JsonAdapter<WalkRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("step_cnt", "walking_on")

  /**
   * step_cnt is also read with this String adapter. A bare JSON number such as 1200 is therefore
   * read as the string "1200".
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "step_cnt")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("WalkRequest").append(')') }

  override fun fromJson(reader: JsonReader): WalkRequest {
    var step_cnt: String? = null
    var walking_on: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws at once, before the remaining keys are read.
        0 -> step_cnt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("step_cnt", "step_cnt", reader)
        1 -> walking_on = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("walking_on", "walking_on", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return WalkRequest(
        step_cnt = step_cnt ?: throw Util.missingProperty("step_cnt", "step_cnt", reader),
        walking_on = walking_on ?: throw Util.missingProperty("walking_on", "walking_on", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: WalkRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("step_cnt")
    stringAdapter.toJson(writer, value_.step_cnt)
    writer.name("walking_on")
    stringAdapter.toJson(writer, value_.walking_on)
    writer.endObject()
  }
}
