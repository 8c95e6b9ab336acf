/*
 * Carries the reply to posting blood pressure: an id and two optional dialog flags, read by Moshi
 * and passable as a Parcelable.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BloodPressurePostResponse(
    val id: Int,
    val review_dialog_flag: Boolean?,
    val premium_dialog_flag: Boolean?
) : Parcelable
