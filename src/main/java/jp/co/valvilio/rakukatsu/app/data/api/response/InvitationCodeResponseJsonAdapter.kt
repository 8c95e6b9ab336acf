/*
 * Converts between a JSON object with a single string key and an InvitationCodeResponse, in both
 * directions. fromJson walks the keys, keeps the string under the matched key and skips all
 * others, then builds the response once endObject has run; toJson writes that one key back.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [InvitationCodeResponse].
 */
class InvitationCodeResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvitationCodeResponse>() {
    /**
     * selectName returns index 0 when the current key matches this single option.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("invitation_code")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "invitation_code")

    override fun toString(): String = "GeneratedJsonAdapter(" + "InvitationCodeResponse" + ")"

    override fun fromJson(reader: JsonReader): InvitationCodeResponse {
        var invitation_code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // A JSON null here fails at once, and a repeated key overwrites the earlier value.
                0 -> invitation_code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "invitation_code", "invitation_code",
                    reader
                )
                -1 -> {
                    // selectName leaves an unmatched name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key is reported only here, after the whole object has been read.
        return InvitationCodeResponse(
            invitation_code = invitation_code
                ?: throw Util.missingProperty("invitation_code", "invitation_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvitationCodeResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("invitation_code")
        stringAdapter.toJson(writer, value_.invitation_code)
        writer.endObject()
    }
}
