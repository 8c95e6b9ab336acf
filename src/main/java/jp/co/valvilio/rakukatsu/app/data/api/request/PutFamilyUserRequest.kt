/*
 * Holds a family user's name, icon image URL and role, each of which may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.request

data class PutFamilyUserRequest(
    val user_name: String?,      // 家族の名前
    val icon_image_url: String?,
    val role: String?
)
