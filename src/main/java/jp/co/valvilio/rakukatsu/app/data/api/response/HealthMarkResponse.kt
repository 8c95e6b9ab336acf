/*
 * Parcelable response with two required, non-null string fields, weight and sleeping_time.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HealthMarkResponse(
    val weight: String,
    val sleeping_time: String
) : Parcelable
