/*
 * Weight list reply from the API: target and display_target are required, and every other field
 * may be null. It is parcelable and read by a generated Moshi adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WeightListResponse(
    val target: String,
    val display_target: String,
    val average: String?,
    val data: List<WeightResponse>?,
    val available_flag: Boolean?,
    val enterable_flag: Boolean?,
    val user_plan: List<UserPlanResponse>?,
) : Parcelable
