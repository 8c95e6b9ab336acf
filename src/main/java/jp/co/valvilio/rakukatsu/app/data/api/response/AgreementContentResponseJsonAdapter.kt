/*
 * Maps AgreementContentResponse to and from a JSON object whose only key is message. fromJson
 * loops over the keys, discards unknown ones and demands a non-null message string; toJson writes
 * that one key back out.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AgreementContentResponseJsonAdapter (moshi: Moshi): JsonAdapter<AgreementContentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * A JSON null decodes to null through this adapter and is then rejected by the check in
     * fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(AgreementContentResponse)"
    }

    override fun fromJson(reader: JsonReader): AgreementContentResponse {
        reader.beginObject()
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are consumed so that the loop can reach
                    // endObject.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    message = stringAdapter.fromJson(reader)
                    if (message == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"message":"ok"} gives message ok, while {"message":null} fails earlier with
        // unexpectedNull.
        return AgreementContentResponse(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: AgreementContentResponse?) {
        // Passing null throws instead of emitting a JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
