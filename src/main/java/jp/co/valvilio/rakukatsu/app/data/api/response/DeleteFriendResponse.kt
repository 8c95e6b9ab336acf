/*
 * Holds one required result flag that parsing must supply.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteFriendResponse(var result: Boolean)
