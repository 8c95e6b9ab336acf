/*
 * Wraps a list of friends and uses an empty list when none is given.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendListResponse(
    var data: List<FriendResponse> = listOf(),
)
