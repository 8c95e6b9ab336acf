package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * Number of unread notifications.
 */
@JsonClass(generateAdapter = true)
data class UnreadNotificationsResponse(
    val unread: Int
)
