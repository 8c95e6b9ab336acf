/*
 * Moshi model of a mission view reply whose banner list may be absent.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalkingMissionView(
    val banner: List<Banner>?
)
