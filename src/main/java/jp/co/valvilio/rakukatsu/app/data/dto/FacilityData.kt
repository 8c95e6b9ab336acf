/*
 * Describes one facility as a Parcelable value, with the implementation generated by @Parcelize,
 * so it can travel in Android bundles. Only facility_name, id and organizer are required; every
 * other field may be null.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * upcoming_schedules is the only var, so it can be replaced after construction.
 */
@Parcelize
data class FacilityData(
    val facility_name: String,
    val id: Int,
    val description: String?,
    val address_text: String?,
    val tel: String?,
    val opening_hours: String?,
    val point: FacilityPoint?,
    val organizer: Organizer,
    val map_image_url: String?,
    val image_url: String?,
    val images: List<FacilityImage>?,
    val ad_image_url: String?,
    val ad_url: String?,
    val ad_description: String?,
    val check_in_flag: Boolean?,
    val checkin_device_location: String?,
    val distance: String?,
    val route: String?,
    val facility_type: String?,
    val event_attendee_count: Int?,
    val city: String?,
    var upcoming_schedules: List<UpcomingSchedule>?,
    val labels: List<Label>?
) : Parcelable
