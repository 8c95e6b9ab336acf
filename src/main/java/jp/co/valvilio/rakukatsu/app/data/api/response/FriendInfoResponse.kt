/*
 * Holds a friend's name and ID, both required, non-null strings.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendInfoResponse(
    var friend_name: String,
    var friend_id: String,
)
