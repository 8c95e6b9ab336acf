/*
 * Carries a family name plus a user name and icon image URL.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PostFamilyRequest(
    val name: String,
    val user_name: String,
    val icon_image_url: String
)
