/*
 * Describes a timeline poster: id, user name, icon URL and an optional family reference.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineFamilyUserResponse(
    val id: Int,
    val user_name: String,
    val icon_image_url: String,
    val family: FamilyTimelineFamilyResponse?
)
