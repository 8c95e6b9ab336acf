/*
 * Holds the invitation body text; body is a var and may change.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyPageInvitationLine(var body: String)
