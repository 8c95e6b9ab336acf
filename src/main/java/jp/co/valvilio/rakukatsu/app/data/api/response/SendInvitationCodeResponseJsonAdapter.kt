/*
 * Converts SendInvitationCodeResponse to and from a JSON object with the keys friend_name and
 * result, using Moshi's String and Int adapters. fromJson gathers each known key into a local
 * variable and skips any other key. It builds the object only after endObject has consumed the
 * closing brace. toJson writes both keys in a fixed order.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendInvitationCodeResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendInvitationCodeResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("friend_name", "result")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "friend_name")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "result")

    override fun toString(): String = "GeneratedJsonAdapter(SendInvitationCodeResponse)"
    override fun fromJson(reader: JsonReader): SendInvitationCodeResponse {
        reader.beginObject()
        var friendName: String? = null
        var result: Int? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for friend_name, 1 for result), or
            // -1 for any other key.
            when (reader.selectName(options)) {
                0 -> friendName = nullableStringAdapter.fromJson(reader)
                // A JSON null for result throws here, while a null friend_name is kept as is.
                1 -> result = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("result", "result", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent result throws missingProperty: {"friend_name":"A"} fails, while {"result":1}
        // gives friend_name null.
        return SendInvitationCodeResponse(
            friend_name = friendName,
            result = result ?: throw Util.missingProperty("result", "result", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SendInvitationCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("friend_name")
        nullableStringAdapter.toJson(writer, value_.friend_name)
        writer.name("result")
        intAdapter.toJson(writer, value_.result)
        writer.endObject()
    }
}
