/*
 * Reads and writes DetailResponse as a JSON object holding one required string under "test".
 * fromJson walks the object's names, stores the value, and builds the response only after
 * endObject. An absent or null "test" throws instead of producing a partial object, and toJson
 * writes the same single key back.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DetailResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DetailResponse>() {
    /**
     * Name table for selectName: index 0 is "test", and any other name reports -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("test")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(),
            "test")

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("DetailResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): DetailResponse {
        var test: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "test" key overwrites the earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> test = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("test",
                    "test", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so both the name and its value,
                    // including any nested object or array, must be skipped to keep the reader
                    // aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailResponse(
            test = test ?: throw Util.missingProperty("test", "test", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: DetailResponse?) {
        // Non-null only; callers that may pass null wrap this adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values."
                )
        }
        writer.beginObject()
        writer.name("test")
        stringAdapter.toJson(writer, value.test)
        writer.endObject()
    }
}
