/*
 * Holds a like count together with the liking users' names as one string.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineLikeResponse(
    val likes_count: Int,
    val user_names: String
)
