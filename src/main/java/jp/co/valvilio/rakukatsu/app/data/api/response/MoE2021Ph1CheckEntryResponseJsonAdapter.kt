/*
 * Converts MoE2021Ph1CheckEntryResponse to and from JSON. Only result is required and non-null,
 * while entry_status and message may be null or missing. fromJson collects values in locals and
 * builds the object after the closing brace. toJson always writes all three keys.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoE2021Ph1CheckEntryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoE2021Ph1CheckEntryResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result",
      "entry_status", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "result")

  /**
   * Allows null, and serves both entry_status and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "entry_status")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("MoE2021Ph1CheckEntryResponse").append(')') }

  override fun fromJson(reader: JsonReader): MoE2021Ph1CheckEntryResponse {
    var result: Boolean? = null
    var entryStatus: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike the string keys, a null result throws at once.
        0 -> result = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("result", "result", reader)
        // There is no null check here. A JSON null and an absent key both leave the local null, so
        // the built object cannot tell them apart.
        1 -> entryStatus = nullableStringAdapter.fromJson(reader)
        2 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only result is checked for absence. The two strings pass through as read.
    return MoE2021Ph1CheckEntryResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        entry_status = entryStatus,
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoE2021Ph1CheckEntryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.name("entry_status")
    // A null entry_status or message is handed to the writer as null rather than rejected.
    nullableStringAdapter.toJson(writer, value_.entry_status)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
