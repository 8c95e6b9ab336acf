/*
 * Wraps an optional smartPlanBanner entry that holds a banner and link pair.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscriptionBannerResponse(
    val smartPlanBanner: SubscriptionBannerDetailResponse?
)
