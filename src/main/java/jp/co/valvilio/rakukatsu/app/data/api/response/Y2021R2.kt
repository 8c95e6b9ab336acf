package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * The 2021 round 2 campaign; campaignId may be null.
 */
@JsonClass(generateAdapter = true)
data class Y2021R2(
    val campaignId: String?
)
