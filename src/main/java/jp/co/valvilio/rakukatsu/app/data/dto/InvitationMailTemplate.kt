/*
 * Mutable subject and body text of an invitation mail template.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class InvitationMailTemplate(
    var subject: String,
    var body: String
)
