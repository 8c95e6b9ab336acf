/*
 * Bundles a required DescriptionBanner list with an optional keyVisual string and two optional
 * Banners.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchTopView(
    val adsBannerDiaporama: List<DescriptionBanner>,
    val keyVisual: String?,
    val subscriptionBanner: Banner?,
    val subscriptionVideoBanner: Banner?
)
