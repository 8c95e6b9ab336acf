/*
 * Mutable holder of an optional friend_name and an integer result.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendInvitationCodeResponse(
        var friend_name: String?,
        var result: Int
)
