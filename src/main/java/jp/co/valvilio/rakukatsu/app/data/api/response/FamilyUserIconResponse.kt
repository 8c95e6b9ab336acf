package jp.co.valvilio.rakukatsu.app.data.api.response

//ファミリーユーザーアイコンレスポンス
data class FamilyUserIconResponse (
    val icon_image_url: String
)
