/*
 * Converts InfoCheckResponse to and from a JSON object with two required fields, a boolean result
 * and a string error. fromJson skips unknown names and throws when either field is null or absent.
 * toJson writes result, then error.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class InfoCheckResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InfoCheckResponse>() {

    /**
     * Index 0 selects result and index 1 selects error in the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "result",
        "error"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "result")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "error")

    override fun toString() = "GeneratedJsonAdapter(InfoCheckResponse)"

    override fun fromJson(reader: JsonReader): InfoCheckResponse {
        reader.beginObject()
        // Nullable locals record whether each key was seen; null after the loop means the key
        // never appeared.
        var result: Boolean? = null
        var error: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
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
                1 -> {
                    error = stringAdapter.fromJson(reader)
                    // A JSON null for error throws unexpectedNull here rather than being stored.
                    if (error == null) {
                        throw Util.unexpectedNull("error", "error", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Arguments are evaluated left to right, so if both keys are missing, the result failure
        // is thrown first; {"result":true} alone throws missingProperty for error.
        return InfoCheckResponse(
            result ?: throw Util.missingProperty("result", "result", reader),
            error ?: throw Util.missingProperty("error", "error", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InfoCheckResponse?) {
        // Writing a null value throws; wrap the adapter with nullSafe to allow it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value_.result)
        writer.name("error")
        stringAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
