/*
 * Holds a recommended message with its id, text, deeplink, content flag and uuid, all nullable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecommendMessageResponse(
    val recommend_message_id: Int?,
    val message: String?,
    val deeplink: String?,
    val content_flag: Boolean?,
    val uuid: String?
)
