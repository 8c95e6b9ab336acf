/*
 * Response holding an optional nonPremiumUserBanner and an optional list of recommendBanners.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HealthListViewResponse(
    val nonPremiumUserBanner: Banner?,
    val recommendBanners: List<Banner>?
)
