/*
 * Wraps the list of onboarding entries read from the onBoarding key.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnBoardingListResponse(
    val onBoarding: List<OnBoardingResponse>
)
