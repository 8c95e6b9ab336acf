/*
 * Reads and writes a PostUserHeightRequest as a JSON object with one number key, body_height.
 * fromJson skips other keys and requires body_height non-null; toJson writes only that key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of PostUserHeightRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class PostUserHeightRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PostUserHeightRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("body_height")

  /**
   * The Double adapter reads any JSON number, so 170 and 170.5 both parse; a repeated key keeps
   * the last value.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(), "body_height")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PostUserHeightRequest").append(')') }

  override fun fromJson(reader: JsonReader): PostUserHeightRequest {
    var body_height: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // JSON null throws here rather than leaving body_height unset.
        0 -> body_height = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("body_height", "body_height", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without body_height throws only after endObject.
    return PostUserHeightRequest(
        body_height = body_height ?: throw Util.missingProperty("body_height", "body_height", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostUserHeightRequest?) {
    // A null request is rejected; use nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("body_height")
    doubleAdapter.toJson(writer, value_.body_height)
    writer.endObject()
  }
}
