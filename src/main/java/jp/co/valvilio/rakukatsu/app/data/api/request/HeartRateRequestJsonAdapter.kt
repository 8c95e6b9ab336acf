/*
 * Reads and writes a HeartRateRequest as a JSON object with heart_rate and measured_at. fromJson
 * accepts the keys in any order and ignores others, then requires both; toJson writes heart_rate
 * first, then measured_at.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Moshi adapter of HeartRateRequest in the form moshi-kotlin-codegen generates: every key is required and
 * non-null, and unknown keys are skipped.
 */
public class HeartRateRequestJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateRequest>() {
  /**
   * Index 0 is heart_rate and 1 is measured_at in the when below; other names give -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("heart_rate", "measured_at")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "heart_rate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "measured_at")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("HeartRateRequest").append(')') }

  override fun fromJson(reader: JsonReader): HeartRateRequest {
    var heart_rate: Int? = null
    var measured_at: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for either key throws at once rather than counting as absent.
        0 -> heart_rate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("heart_rate", "heart_rate", reader)
        1 -> measured_at = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measured_at", "measured_at", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only after endObject does a key that never appeared throw its missing-property error.
    return HeartRateRequest(
        heart_rate = heart_rate ?: throw Util.missingProperty("heart_rate", "heart_rate", reader),
        measured_at = measured_at ?: throw Util.missingProperty("measured_at", "measured_at", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: HeartRateRequest?) {
    // A null request is refused; wrapping the adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("heart_rate")
    intAdapter.toJson(writer, value_.heart_rate)
    writer.name("measured_at")
    stringAdapter.toJson(writer, value_.measured_at)
    writer.endObject()
  }
}
