package jp.co.valvilio.rakukatsu.app.data.api.response

//ファミリーユーザーアイコン一覧レスポンス
data class FamilyUserIconsResponse (
    val data: List<FamilyUserIconResponse>
)
