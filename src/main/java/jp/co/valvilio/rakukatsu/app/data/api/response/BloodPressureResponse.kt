/*
 * Holds one blood pressure record in which only date is required; Moshi parses it and Android can
 * parcel it.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BloodPressureResponse(
    val id: Int?,
    val date: String,
    val target: String?,
    val systolic: String?,
    val diastolic: String?
) : Parcelable
