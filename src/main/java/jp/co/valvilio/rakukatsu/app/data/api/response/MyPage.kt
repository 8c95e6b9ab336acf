package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * My page part of InitContentsResponse. top is not read by MyPageJsonAdapter and stays null there.
 */
@JsonClass(generateAdapter = true)
data class MyPage(
    val adsBannerDiaporama: List<Banner?>?,
    val top: String? = null
)
