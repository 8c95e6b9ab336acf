/*
 * Parcelable holder of a premium plan's status, with every field nullable; Moshi is asked to
 * generate its JSON adapter.
 */
package jp.co.valvilio.rakukatsu.app.data.api.response

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class PremiumPlanStatusResponse(
    val plan_name: String?,
    val fee: Int?,
    val expire_date: String?,
    val renewal_date: String?,
    val plan_option: String?,
    val next_month_fee: Int?
) : Parcelable
