package jp.co.valvilio.rakukatsu.app.data.api.response

//ファミリーユーザー一覧
data class FamilyUsersFamilyUserResponse(
    val data: List<FamilyUsersFamilyUserDetailResponse>
)
