/*
 * Parses PreStoreResponse from JSON, where payment_id and timestamp are both required strings, and
 * writes it back under the same two names. A single string adapter handles both fields. fromJson
 * fails at once on an explicit null, and fails at the end if a key never appeared.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PreStoreResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PreStoreResponse>() {

    /**
     * Index 0 is payment_id and index 1 is timestamp.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_id", "timestamp")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "payment_id")

    override fun toString(): String = "GeneratedJsonAdapter(PreStoreResponse)"

    override fun fromJson(reader: JsonReader): PreStoreResponse {
        var result0: String? = null
        var result1: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once through Util.unexpectedNull instead of
                // leaving the local null.
                0 -> result0 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("payment_id",
                    "payment_id", reader)
                1 -> result1 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
                    "timestamp", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local that is still null here means its key was absent; for example,
        // {"payment_id":"p1"} throws a missing-property error for timestamp.
        return PreStoreResponse(result0 ?: throw Util.missingProperty("payment_id", "payment_id", reader),
            result1 ?: throw Util.missingProperty("timestamp", "timestamp", reader))
    }

    override fun toJson(writer: JsonWriter, value_: PreStoreResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_id")
        stringAdapter.toJson(writer, value_.payment_id)
        writer.name("timestamp")
        stringAdapter.toJson(writer, value_.timestamp)
        writer.endObject()
    }
}
