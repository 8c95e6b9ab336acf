/*
 * One weight record from the API, parcelable between Android components and read by a generated
 * adapter; only editable_flag may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class WeightDetailResponse(
    val id: Int,
    val user_id: Int,
    val body_weight: Double,
    val editable_flag: Boolean?,
    val measured_at: String,
) : Parcelable
