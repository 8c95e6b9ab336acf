/*
 * Carries one body-height record from the API; Moshi generates its JSON adapter and Parcelize
 * makes it Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class UserHeightResponse(
    val id: Int,
    val user_id: Int,
    val body_height: Double,
    val created_at: String?,
    val updated_at: String?
) : Parcelable
