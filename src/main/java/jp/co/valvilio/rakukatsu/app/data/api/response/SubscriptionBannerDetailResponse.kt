/*
 * A banner value and its link, both optional, serialized with Moshi.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionBannerDetailResponse(
    val banner: String?,
    val link: String?
)
