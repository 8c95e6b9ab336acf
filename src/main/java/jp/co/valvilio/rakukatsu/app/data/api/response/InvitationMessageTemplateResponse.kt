package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Contains the message templates for sending an invitation.
 */
@JsonClass(generateAdapter = true)
data class InvitationMessageTemplateResponse(
    /**
     * An object that can be used to send an invitation over LINE.
     */
    var line: LineResponse,

    /**
     * An object that can be used to send an invitation over mail.
     */
    var mail: MailResponse
) {
    /**
     * Template that can be used to send an invitation over LINE.
     */
    @JsonClass(generateAdapter = true)
    data class LineResponse(
        /**
         * The invitation message body.
         */
        var body: String
    )

    /**
     * Template that can be used to send an invitation over email.
     */
    @JsonClass(generateAdapter = true)
    data class MailResponse(
        var subject: String,
        var body: String
    )
}
