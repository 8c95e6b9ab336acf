/*
 * Moshi adapter for EventRelatedCampaign that reads and writes the two keys link_text and
 * link_url. Both are optional: a JSON null or a missing key leaves the property null, and unknown
 * keys are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventRelatedCampaignJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventRelatedCampaign>() {
    private val options: JsonReader.Options = JsonReader.Options.of("link_text", "link_url")
    /**
     * One nullable string adapter serves both fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "link_text")

    /**
     * Never fails on missing fields, since neither property is required. A repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): EventRelatedCampaign {
        var link_text: String? = null
        var link_url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> link_text = nullableStringAdapter.fromJson(reader)
                1 -> link_url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return EventRelatedCampaign(
            link_text = link_text,
            link_url = link_url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: EventRelatedCampaign?,
    ) {
        // A null top-level value is refused. Callers that need null output must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("link_text")
        // Both keys are always written. Whether a null value appears in the output depends on the
        // writer's null-serialization setting.
        nullableStringAdapter.toJson(writer, value_.link_text)
        writer.name("link_url")
        nullableStringAdapter.toJson(writer, value_.link_url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EventRelatedCampaign)"
}
