/*
 * Converts the JSON object of a heart-rate delete reply to and from HeartRateDeleteResponse,
 * reading only the "result" key and skipping any other key with its value. fromJson walks the
 * object once and keeps the last "result" seen. A JSON null fails at once, while a missing key
 * fails only after endObject.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HeartRateDeleteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HeartRateDeleteResponse>() {
    /**
     * selectName returns 0 for "result" and -1 for any other key, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(HeartRateDeleteResponse)"

    override fun fromJson(reader: JsonReader): HeartRateDeleteResponse {
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    result = booleanAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
                    }
                }
            }
        }
        reader.endObject()
        // result can still be unset here only when the key never appeared, so {} throws
        // missingProperty.
        return HeartRateDeleteResponse(
                result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: HeartRateDeleteResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
