/*
 * Reads and writes ScanTokenResponse as a JSON object holding one required string, token. fromJson
 * loops over the names, decodes a matching token with the non-null string adapter and skips any
 * other key. Decoding fails either when token is present but null or when the object ends without
 * it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "MemberVisibilityCanBePrivate")
public class ScanTokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ScanTokenResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(ScanTokenResponse)"

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): ScanTokenResponse {
        reader.beginObject()
        var token: String? = null
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, separately from the absent-key check
                    // after the loop.
                    if (token == null) {
                        throw Util.unexpectedNull("token", "token", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {} reaches this point with token still null, so missingProperty is thrown.
        return ScanTokenResponse(
                token = token ?: throw Util.missingProperty("token", "token", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: ScanTokenResponse?) {
        // Only a null value itself is rejected; wrapping the adapter with nullSafe writes it as
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
