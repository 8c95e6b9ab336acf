/*
 * Maps the LINE template between JSON and LineResponse: fromJson needs an object with a string
 * "body" key and ignores all other keys, while toJson writes back an object holding just that key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [InvitationMessageTemplateResponse.LineResponse].
 */
class InvitationMessageTemplateResponse_LineResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvitationMessageTemplateResponse.LineResponse>() {
    /**
     * "body" is the only recognized name, so selectName yields 0 for it and -1 otherwise.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "body")

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "InvitationMessageTemplateResponse.LineResponse" + ")"

    override fun fromJson(reader: JsonReader): InvitationMessageTemplateResponse.LineResponse {
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // For {"body": null} this throws rather than storing null, since the field cannot
                // be null.
                0 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "body", "body",
                    reader
                )
                -1 -> {
                    // The unmatched name is still pending after selectName, so skipName comes
                    // first, then skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} the loop never runs, body stays null, and this throws a missing-property error.
        return InvitationMessageTemplateResponse.LineResponse(
            body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvitationMessageTemplateResponse.LineResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
