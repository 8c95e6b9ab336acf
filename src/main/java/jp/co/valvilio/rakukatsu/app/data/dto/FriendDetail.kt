/*
 * Same shape as Friend: mutable friend name and user ID strings.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class FriendDetail(
    var friendName: String,
    var userId: String
)
