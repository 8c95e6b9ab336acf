/*
 * Describes one event-list entry that is parsed from JSON and passed between Android components,
 * with nested MstUserPlan and Facility values carried inside it, so Parcelize must be able to
 * write those types too.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi's generated adapter throws if a non-null field such as title, fee or organizer_facility is
 * missing or null in the JSON.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class EventListData(
    var id                            :Int,
    var event_id                      :Int,
    var sort_number                   :Int,
    var event_type                    :String?,
    var online_event_type             :String?,
    var subscription_event_type       :String?,
    var mst_user_plan                 :MstUserPlan?,
    var title                         :String,
    var image_url                     :String?,
    var fee                           :Int,
    var smart_covered_flag            :Boolean?,
    var event_start_date              :String?,
    var event_start_date_text         :String?,
    var event_end_date                :String,
    var representative_name           :String?,
    var event_related_campaign_flag   :Boolean?,
    var coupon_available_flag         :Boolean?,
    var organizer_facility            :Facility,
    var full_house_flag               :Boolean?
): Parcelable
