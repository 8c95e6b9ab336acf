/*
 * Reads and writes EventCategoryInfoResponse, whose "banner" and "link" keys are both optional.
 * fromJson never throws for a missing key or JSON null: each local just stays null and goes
 * straight into the constructor. One nullable string adapter serves both keys, and toJson writes
 * banner and then link.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventCategoryInfoResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EventCategoryInfoResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banner",
        "link")

    /**
     * The "banner" argument only labels this adapter; the same adapter also reads and writes
     * "link".
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(),
            "banner")

    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("EventCategoryInfoResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): EventCategoryInfoResponse {
        var banner: String? = null
        var link: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, and JSON null sets the field to
                // null.
                0 -> banner = nullableStringAdapter.fromJson(reader)
                1 -> link = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Example: {"link":"x","extra":1} skips "extra" and yields banner null and link "x".
        reader.endObject()
        return EventCategoryInfoResponse(
            banner = banner,
            link = link
        )
    }

    public override fun toJson(writer: JsonWriter, value: EventCategoryInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("banner")
        nullableStringAdapter.toJson(writer, value.banner)
        writer.name("link")
        nullableStringAdapter.toJson(writer, value.link)
        writer.endObject()
    }
}
