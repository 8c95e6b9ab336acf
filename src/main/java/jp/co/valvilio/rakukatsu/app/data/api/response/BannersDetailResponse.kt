package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * バナー情報のレスポンスモデル
 */
data class BannersDetailResponse(

    /**
     * 画像URL
     */
    val image_url: String?,

    /**
     * リンクURL
     */
    val link_url: String?,
)
