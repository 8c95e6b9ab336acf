package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * API Response: ユーザープラン情報
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UserPlanResponse(
    val mst_user_plan_id: Int?,
    val plan_type: String,
    val plan_name: String?,
    val plan_end_date: String?,
) : Parcelable
