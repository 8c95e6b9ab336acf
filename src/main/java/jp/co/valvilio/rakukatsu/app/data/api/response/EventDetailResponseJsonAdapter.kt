/*
 * Converts EventDetailResponse to and from a JSON object with the keys noteImage and noteLink,
 * using one String adapter for both values because they share a type. fromJson fills two locals
 * key by key and builds the data class only after endObject, while toJson names both keys in a
 * fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EventDetailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EventDetailResponse>() {
    /**
     * selectName returns a key's position in this list, so this order decides which branch in
     * fromJson each key takes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("noteImage",
        "noteLink")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "noteImage")

    override fun toString(): String = "GeneratedJsonAdapter(EventDetailResponse)"

    override fun fromJson(reader: JsonReader): EventDetailResponse {
        reader.beginObject()
        // A key absent from the input leaves its local null, and a key repeated in one object
        // keeps the last value read.
        var noteImage: String? = null
        var noteLink: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> noteImage = stringAdapter.fromJson(reader)
                1 -> noteLink = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key gives -1, and both its name and its value are skipped so the
                    // next pass starts at the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EventDetailResponse(noteImage = noteImage, noteLink = noteLink)
    }

    override fun toJson(writer: JsonWriter, value_: EventDetailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("noteImage")
        stringAdapter.toJson(writer, value_.noteImage)
        writer.name("noteLink")
        stringAdapter.toJson(writer, value_.noteLink)
        writer.endObject()
    }
}
