package jp.co.valvilio.rakukatsu.app.data.api.response

//ファミリーユーザー詳細
data class FamilyUserDetailResponse(
    val id: Long,
    val role: String,
    val user_name: String,
    val icon_image_url: String,
    val self_flag: Boolean?,
    val family: FamilyUserDetailFamilyResponse?
)
