/*
 * Holds one family user's fields; edit_flag and family are nullable, unlike the other fields.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyUsersFamilyUserDetailResponse(
    val id: Long,
    val role: String,
    val user_name: String,
    val icon_image_url: String,
    val edit_flag: Boolean?,
    val family: FamilyUserDetailFamilyResponse?
)
