/*
 * Carries a nullable friend name with a nullable friend-code result.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import enums.FriendCodeResult

data class FriendCodeInfo(
    var friendName: String?,
    var result: FriendCodeResult?
)
