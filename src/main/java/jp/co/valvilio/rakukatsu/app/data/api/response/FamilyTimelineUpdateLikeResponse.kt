/*
 * Reports a result flag, the updated like count and nullable user names.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

data class FamilyTimelineUpdateLikeResponse(
    val result: Boolean,
    val likes_count: Int,
    val user_names: String?
)
