/*
 * Maps a JSON object carrying an optional senior_id string to SeniorIdResponse and back. Unlike
 * the boolean response adapters, nothing here is required: the string adapter accepts null, so a
 * missing key and an explicit null both end as senior_id = null, and unknown keys are skipped.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * @see SeniorIdResponse
 */
class SeniorIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SeniorIdResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("senior_id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "senior_id")

    override fun fromJson(reader: JsonReader): SeniorIdResponse {
        var seniorId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check follows, so a JSON null is kept as null; a repeated key keeps the
                // last value.
                0 ->
                    seniorId = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SeniorIdResponse(
            senior_id = seniorId,
        )
    }

    override fun toJson(writer: JsonWriter, value_: SeniorIdResponse?) {
        // Only a null response object is rejected; a response whose senior_id is null still gets
        // written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("senior_id")
        nullableStringAdapter.toJson(writer, value_.senior_id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SeniorIdResponse)"
    }
}
