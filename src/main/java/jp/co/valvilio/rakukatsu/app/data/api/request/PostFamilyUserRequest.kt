/*
 * Pairs a family_id with the user name and icon image URL to add.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PostFamilyUserRequest(
    val family_id: Long,
    val user_name: String,
    val icon_image_url: String
)
