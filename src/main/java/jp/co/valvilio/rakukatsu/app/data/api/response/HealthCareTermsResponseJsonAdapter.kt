/*
 * Reads a JSON object into HealthCareTermsResponse by looking only for the key terms_text and
 * skipping every other key, then writes the value back as a one-key object. fromJson requires
 * terms_text to be present and non-null, and toJson requires a non-null value.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class HealthCareTermsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<HealthCareTermsResponse>() {
    /**
     * With a single option, selectName yields 0 for terms_text and -1 for any other key.
     */
    private val options = JsonReader.Options.of("terms_text")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "terms_text")


    override fun toString(): String {
        return "GeneratedJsonAdapter(HealthCareTermsResponse)"
    }
    override fun fromJson(reader: JsonReader): HealthCareTermsResponse {
        var terms_text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If terms_text repeats, the last value wins.
                0 -> terms_text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("terms_text", "terms_text", reader)
                -1 -> {
                    // Unknown name: skip it and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object such as {} leaves terms_text null and throws missingProperty here.
        return HealthCareTermsResponse(
                terms_text ?: throw Util.missingProperty("terms_text", "terms_text", reader))
    }

    /**
     * Writing a null value throws; wrap the adapter with nullSafe to write nulls.
     */
    override fun toJson(writer: JsonWriter, value_: HealthCareTermsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("terms_text")
        stringAdapter.toJson(writer, value_.terms_text)
        writer.endObject()
    }
}
