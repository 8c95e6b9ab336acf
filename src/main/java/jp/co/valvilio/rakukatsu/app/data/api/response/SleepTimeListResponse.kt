/*
 * Holds a sleep-time list response in which only target and display_target are required.
 * Parcelable lets it travel in an Android Bundle or Intent.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SleepTimeListResponse(
  val target: String,
  val display_target: String,
  val average: String?,
  val data: List<SleepTimeResponse>?,
  val available_flag: Boolean?,
  val user_plan: List<UserPlanResponse>?
) : Parcelable
