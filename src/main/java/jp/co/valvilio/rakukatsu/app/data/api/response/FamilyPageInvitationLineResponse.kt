/*
 * Holds the message body for a family page invitation sent by LINE.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyPageInvitationLineResponse(
    val body: String
)
