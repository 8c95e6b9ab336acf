/*
 * Reads a JSON object into HealthCareTermsStatusPostResponse by taking the id key through Moshi's
 * Int adapter and skipping all other keys. It writes the value back as a one-key object. Reading
 * fails if id is null or absent, and writing fails for a null value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HealthCareTermsStatusPostResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HealthCareTermsStatusPostResponse>() {
    /**
     * Only id is recognised; selectName returns -1 for anything else.
     */
    private val options = JsonReader.Options.of("id")
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")


    override fun toString(): String {
        return "GeneratedJsonAdapter(HealthCareTermsStatusPostResponse)"
    }
    override fun fromJson(reader: JsonReader): HealthCareTermsStatusPostResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null id throws here; a duplicated id keeps its last value.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":1} has no id key, so missingProperty is thrown for id.
        return HealthCareTermsStatusPostResponse(
                id ?: throw Util.missingProperty("id", "id", reader))
    }

    override fun toJson(writer: JsonWriter, value_: HealthCareTermsStatusPostResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
