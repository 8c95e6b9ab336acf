package jp.co.valvilio.rakukatsu.app.data.api.response

import com.squareup.moshi.JsonClass

/**
 * The registered user; every field may be null.
 */
@JsonClass(generateAdapter = true)
data class UserResponse(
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
    val created_at: String?,
    val updated_at: String?,
    val senior_id: String?
)
