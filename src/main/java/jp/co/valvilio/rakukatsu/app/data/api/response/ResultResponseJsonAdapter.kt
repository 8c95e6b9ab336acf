/*
 * Maps a JSON object whose one required "result" is a string to ResultResponse and back.
 * {"result":null} fails where the value is read, {} fails after the object ends, and other keys
 * are ignored.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResultResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ResultResponse>() {
    public override fun toString(): String = "GeneratedJsonAdapter(ResultResponse)"

    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * This adapter also accepts a JSON number and returns its string form, so {"result":0} gives
     * result "0".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "result")

    public override fun fromJson(reader: JsonReader): ResultResponse {
        var result: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> result = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result",
                        "result", reader)
                -1 -> {
                    // An unknown key is skipped, name and then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The check runs only after endObject, so "result" may sit anywhere in the object.
        return ResultResponse(result = result ?: throw Util.missingProperty("result", "result", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: ResultResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        stringAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
