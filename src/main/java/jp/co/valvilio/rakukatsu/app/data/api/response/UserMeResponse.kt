/*
 * Describes the current user's profile as returned by the API, with a Moshi-generated JSON
 * adapter. Every field is nullable, so absent or null keys in the response still decode.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserMeResponse(
    val id: String?,
    val seasy_id: String?,
    val name: String?,
    val name_kana: String?,
    val tel: String?,
    val email: String?,
    val gender: String?,
    val birthday: String?,
    val prefecture: String?,
    val city: String?,
    val address1: String?,
    val address2: String?,
    val mail_send_approval_flag: Boolean?,
    val mail_send_approval_updated_at: String?,
    val mail_event_recommend_flag: Boolean?,
    val mail_event_recommend_updated_at: String?,
    val walking_remind_push_flag: Boolean?,
    val created_at: String?,
    val updated_at: String?
)
