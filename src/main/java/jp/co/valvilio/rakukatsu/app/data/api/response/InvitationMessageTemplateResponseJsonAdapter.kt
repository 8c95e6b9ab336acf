/*
 * Reads and writes InvitationMessageTemplateResponse as a JSON object holding a "line" object and
 * a "mail" object. Each nested object goes to its own adapter from the Moshi instance, so the
 * nested required keys and error rules apply inside it. This adapter only routes keys, rejects
 * null values and checks that both keys were seen. Key order in the input does not matter, while
 * toJson always writes line before mail.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JsonAdapter for [InvitationMessageTemplateResponse].
 */
class InvitationMessageTemplateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InvitationMessageTemplateResponse>() {
    /**
     * selectName returns 0 for "line", 1 for "mail" and -1 for anything else; these indexes must
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("line", "mail")

    private val lineResponseAdapter: JsonAdapter<InvitationMessageTemplateResponse.LineResponse> =
        moshi.adapter(InvitationMessageTemplateResponse.LineResponse::class.java, emptySet(), "line")

    private val mailResponseAdapter: JsonAdapter<InvitationMessageTemplateResponse.MailResponse> =
        moshi.adapter(InvitationMessageTemplateResponse.MailResponse::class.java, emptySet(), "mail")

    override fun toString(): String = "GeneratedJsonAdapter(" + "InvitationMessageTemplateResponse" + ")"

    override fun fromJson(reader: JsonReader): InvitationMessageTemplateResponse {
        var line: InvitationMessageTemplateResponse.LineResponse? = null
        var mail: InvitationMessageTemplateResponse.MailResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(
                options
            )) {
                // An exception thrown inside the nested adapter propagates out of this call
                // unchanged.
                0 -> line = lineResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "line", "line",
                    reader
                )
                1 -> mail = mailResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "mail", "mail",
                    reader
                )
                -1 -> {
                    // Unknown keys, such as an "sms" entry, are dropped together with their whole
                    // value, nested objects included.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If both keys are absent, line is checked first, so the error names "line".
        return InvitationMessageTemplateResponse(
            line = line ?: throw Util.missingProperty("line", "line", reader),
            mail = mail ?: throw Util.missingProperty("mail", "mail", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: InvitationMessageTemplateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("line")
        lineResponseAdapter.toJson(writer, value_.line)
        writer.name("mail")
        mailResponseAdapter.toJson(writer, value_.mail)
        writer.endObject()
    }
}
