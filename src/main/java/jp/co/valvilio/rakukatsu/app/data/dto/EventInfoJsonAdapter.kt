/*
 * Moshi adapter that reads and writes EventInfo as a JSON object whose only field, "data", holds
 * an EventData. Reading hands that value to the EventData adapter, skips any other key, and throws
 * when data is null or absent. Writing throws on a null EventInfo.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EventInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EventInfo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val eventDataAdapter: JsonAdapter<EventData> = moshi.adapter(EventData::class.java,
      emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(EventInfo)"

  override fun fromJson(reader: JsonReader): EventInfo {
    var data: EventData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null throws here, so data can stay null only when the key never appears.
        0 -> data = eventDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent data key throws; a repeated key keeps the last value read.
    return EventInfo(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: EventInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    eventDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
