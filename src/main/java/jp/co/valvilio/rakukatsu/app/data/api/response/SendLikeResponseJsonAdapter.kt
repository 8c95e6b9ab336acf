/*
 * Converts the like-sending response between JSON and SendLikeResponse, whose only property is the
 * boolean result. The options table and Boolean adapter are built once per adapter instance and
 * reused by every fromJson and toJson call. Reading collects the field inside the object loop and
 * checks it only after endObject, while writing always emits exactly one result field.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see SendLikeResponse
 */
class SendLikeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SendLikeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "result")

    override fun fromJson(reader: JsonReader): SendLikeResponse {
        var result: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 when the key is "result" and -1 for any other key; a repeated
            // result key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 ->
                    result = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A body such as {} reaches here with result still null and fails as a missing property.
        return SendLikeResponse(
            result = result
                    ?: throw Util.missingProperty("result", "result", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendLikeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SendLikeResponse)"
    }
}
