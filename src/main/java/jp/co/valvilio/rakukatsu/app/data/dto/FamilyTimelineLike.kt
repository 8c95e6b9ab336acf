/*
 * Holds a like count and the liking users' names as one string.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import androidx.annotation.Keep

@Keep
data class FamilyTimelineLike(
    var likesCount: Int,
    var userNames: String
)
