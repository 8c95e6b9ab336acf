/*
 * Holds one facility image's url and order_num for Moshi JSON and Android Parcelable transfer.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class FacilityImage(
    val url: String,
    val order_num: Int
) : Parcelable
