/*
 * Holds one onboarding entry's image string, which may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingResponse(
    val image: String?
)
