/*
 * Describes one friend entry in a list, with a required name and ID.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendResponse(
    var friend_name: String,
    var friend_id: String,
)
