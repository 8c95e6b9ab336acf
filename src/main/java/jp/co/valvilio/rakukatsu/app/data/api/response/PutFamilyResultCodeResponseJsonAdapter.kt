/*
 * Maps a JSON object with an optional integer "result" to PutFamilyResultCodeResponse and back.
 * Every other key is skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/** The JSON adapter of PutFamilyResultCodeResponse, in the form moshi-kotlin-codegen writes. */
class PutFamilyResultCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PutFamilyResultCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")
    /**
     * The boxed adapter reads a JSON null as null. A non-integer such as 2.5 fails to read.
     */
    private val resultAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(PutFamilyResultCodeResponse)"

    override fun fromJson(reader: JsonReader): PutFamilyResultCodeResponse {
        var result: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Nothing checks for null here, so both {"result":null} and {} give result = null.
                // A repeated key keeps its last value.
                0 -> result = resultAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PutFamilyResultCodeResponse(
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, value_: PutFamilyResultCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // A null result is written or dropped as the writer's serializeNulls setting decides.
        resultAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
