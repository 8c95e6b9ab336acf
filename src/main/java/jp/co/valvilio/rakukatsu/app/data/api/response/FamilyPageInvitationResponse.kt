/*
 * Groups the LINE and mail invitation texts returned together for one invitation.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyPageInvitationResponse(
    val line: FamilyPageInvitationLineResponse,
    val mail: FamilyPageInvitationMailResponse
)
