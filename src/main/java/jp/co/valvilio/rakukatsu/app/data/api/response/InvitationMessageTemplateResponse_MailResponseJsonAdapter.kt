/*
 * Converts MailResponse to and from a JSON object with the string keys "subject" and "body".
 * fromJson reads the keys in any order, drops unknown ones, and fails on a null value or on a key
 * that never appears. toJson writes subject and then body. A single string adapter from the Moshi
 * instance serves both fields.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [InvitationMessageTemplateResponse.MailResponse].
 */
class InvitationMessageTemplateResponse_MailResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvitationMessageTemplateResponse.MailResponse>() {
    /**
     * Index 0 maps to subject and 1 to body in the when below, so changing the order here means
     * changing those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject", "body")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "subject")

    override fun toString(): String =
        "GeneratedJsonAdapter(" + "InvitationMessageTemplateResponse.MailResponse" + ")"

    override fun fromJson(reader: JsonReader): InvitationMessageTemplateResponse.MailResponse {
        var subject: String? = null
        var body: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                0 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "subject", "subject",
                    reader
                )
                // This uses the same string adapter as subject; only the names reported in errors
                // differ.
                1 -> body = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "body", "body",
                    reader
                )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"subject":"s"} the subject check passes, and body raises a missing-property error
        // naming "body".
        return InvitationMessageTemplateResponse.MailResponse(
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            body = body ?: throw Util.missingProperty("body", "body", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe()
     * allows null to be written.
     */
    override fun toJson(writer: JsonWriter, value_: InvitationMessageTemplateResponse.MailResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        stringAdapter.toJson(writer, value_.subject)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}
