package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Holds the boolean result returned after sending a recommended topic.
 */
@JsonClass(generateAdapter = true)
data class SendRecommendTopicResponse(
    var result: Boolean
)
