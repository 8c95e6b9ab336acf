/*
 * Pairs a fixed mail subject with a body that can be reassigned after construction.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyPageInvitationMail(
    val subject: String,
    var body: String
)
