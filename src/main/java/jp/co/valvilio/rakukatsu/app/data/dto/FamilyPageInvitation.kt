/*
 * Groups the LINE and mail invitation contents for the family page.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FamilyPageInvitation(
    val line: FamilyPageInvitationLine,
    val mail: FamilyPageInvitationMail
)
