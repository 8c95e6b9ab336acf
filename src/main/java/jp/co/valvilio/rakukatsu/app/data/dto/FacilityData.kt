package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code, so Organizer and UpcomingSchedule must also be parcelable.
 */
@Parcelize
data class FacilityData(
    val facility_name: String,
    val id: Int,
    val description: String,
    val address_text: String,
    val tel: String,
    val organizer: Organizer,
    val map_image_url: String?,
    val image_url: String?,
    val distance: String?,
    val city: String?,
    var upcoming_schedules: List<UpcomingSchedule>
) : Parcelable
