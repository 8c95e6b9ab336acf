/*
 * Carries one blood-pressure list reply: two required strings, plus optional summary text,
 * readings, two flags and user plans. Moshi reads it as JSON, and Android can pass it as a
 * Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BloodPressureListResponse(
    val target: String,
    val display_target: String,
    val average: String?,
    val systolic_range: String?,
    val diastolic_range: String?,
    val data: List<BloodPressureResponse>?,
    val available_flag: Boolean?,
    val enterable_flag: Boolean?,
    val user_plan: List<UserPlanResponse>?,
) : Parcelable
