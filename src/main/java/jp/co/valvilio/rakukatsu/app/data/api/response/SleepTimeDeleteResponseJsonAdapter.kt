/*
 * Reads and writes SleepTimeDeleteResponse as a JSON object with one required, non-null "result"
 * key. fromJson skips every other key, and it fails if result is absent or null. toJson writes
 * exactly {"result": value}.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for adapting [SleepTimeDeleteResponse] to/from JSON.
 */
class SleepTimeDeleteResponseJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SleepTimeDeleteResponse?>() {

  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * Boolean::class.java in Kotlin is the primitive boolean type, unlike the boxed javaObjectType
   * lookups used for nullable fields.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): SleepTimeDeleteResponse {
    // A null here means "result" has not been seen yet.
    var result: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> result = booleanAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("result", "result", reader)
      }
    }
    reader.endObject()
    // For example, {"result":true,"x":1} gives result = true, and {} throws missingProperty.
    return SleepTimeDeleteResponse(
            result = result ?: throw Util.missingProperty("result", "result", reader))
  }

  override fun toJson(
      writer: JsonWriter,
      value_: SleepTimeDeleteResponse?
  ) {
    // A null value is rejected, so nullable output needs this adapter wrapped with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
    append("GeneratedJsonAdapter(").append("SleepTimeDeleteResponse").append(')')
  }
}
