package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * The information of facility.
 *
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Facility(
    val facility_name: String,
    val zip_code: String?,
    val prefecture: String?,
    val city: String?,
    val address1: String?,
    val address2: String?,
    val distance: String?,
    val event_attendee_count: Int?,
) : Parcelable
