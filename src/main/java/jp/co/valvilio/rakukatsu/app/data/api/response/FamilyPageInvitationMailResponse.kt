/*
 * Holds the subject and body text for a family page invitation mail.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyPageInvitationMailResponse(
    val subject: String,
    val body: String
)
