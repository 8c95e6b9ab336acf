/*
 * Collects the home view's messages, banners and recommended event into one object.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

/**
 * Only pandaRandomMessages is non-null; guideBanner, campaignBanners and adsBannerDiaporama may
 * also hold null entries, unlike recommendColumnBanner.
 */
data class HomeView (
    val pandaFixMessage: String?,
    val pandaRandomMessages: List<String>,
    val stepRandomMessages: List<String>?,
    val pandaMessageBanner: Banner?,
    val alertBanner: TypedBanner?,
    val recommendEvent: RecommendEvent?,
    val recommendColumnBanner: List<Banner>?,
    val noLoginMessage: String?,
    val eventSearchText: String?,
    val webCampaignBanner: Banner?,
    val guideBanner: List<Banner?>?,
    val commonGuideBanner: Banner?,
    val otherBanner: Banner?,
    val campaignBanners: List<Banner?>?,
    val adsBannerDiaporama: List<Banner?>?
)
