/*
 * Converts CampaignEntryDataResponse to and from a JSON object with result and message keys, using
 * a boolean adapter and a nullable string adapter taken from Moshi once. Reading matches each key
 * against a fixed option list and skips unknown keys; result must be present while message may be
 * missing or null. Writing emits both keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CampaignEntryDataResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CampaignEntryDataResponse>() {
  /**
   * Key order fixes the indices that selectName returns: 0 is result, 1 is message, and -1 is any
   * other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "message")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "result")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun toString(): String = "GeneratedJsonAdapter(CampaignEntryDataResponse)"

  override fun fromJson(reader: JsonReader): CampaignEntryDataResponse {
    reader.beginObject()

    var result: Boolean? = null
    var message: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
            "result", reader)
        1 -> message = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing result key throws here, but a missing message just stays null. If a key repeats,
    // the last value read wins.
    return CampaignEntryDataResponse(
        result = result ?: throw Util.missingProperty("result", "result", reader),
        message = message
    )
  }

  override fun toJson(writer: JsonWriter, value_: CampaignEntryDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    booleanAdapter.toJson(writer, value_.result)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
