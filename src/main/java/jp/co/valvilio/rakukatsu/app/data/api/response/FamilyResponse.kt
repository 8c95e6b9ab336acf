/*
 * Describes one family: its id, name, optional invitation code and member count.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyResponse(
    val id: Long,
    val family_name: String,
    val invitation_code: String?,
    val member_count: Int
)
