/*
 * Pairs a friend's name with a user ID; both fields mutable.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class Friend(
    var friendName: String,
    var userId: String
)
