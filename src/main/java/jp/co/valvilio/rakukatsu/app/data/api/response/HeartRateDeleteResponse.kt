/*
 * Parcelable, Moshi-serializable response carrying a single required Boolean named result.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class HeartRateDeleteResponse(
    val result: Boolean
) : Parcelable
