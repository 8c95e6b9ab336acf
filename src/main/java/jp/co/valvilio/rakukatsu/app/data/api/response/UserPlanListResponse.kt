package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * API Response: ユーザープランの一覧レスポンス
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UserPlanListResponse(
    val data: List<UserPlanResponse>?
) : Parcelable
