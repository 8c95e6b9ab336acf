/*
 * Maps a JSON object with a single display key to RecommendEvent and back, using Moshi. fromJson
 * skips every other name and leaves display null when the key is absent or null. toJson refuses a
 * null RecommendEvent and writes display through the boxed Boolean adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecommendEventJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendEvent>() {
    private val options: JsonReader.Options = JsonReader.Options.of("display")
    /**
     * javaObjectType picks java.lang.Boolean so that the adapter's value type can be null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "display")

    override fun toString(): String =
            "GeneratedJsonAdapter(RecommendEvent)"

    override fun fromJson(reader: JsonReader): RecommendEvent {
        reader.beginObject()
        var display: Boolean? = null
        while (reader.hasNext()) {
            // Only index 0 exists, so any other name returns -1 and is skipped along with its
            // value; for example, {"display":true,"x":1} gives RecommendEvent(true).
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> display = nullableBooleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return RecommendEvent(
                display
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendEvent?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("display")
        nullableBooleanAdapter.toJson(writer, value_.display)
        writer.endObject()
    }
}
