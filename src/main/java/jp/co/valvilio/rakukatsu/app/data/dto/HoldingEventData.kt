/*
 * Holds one scheduled event's details as immutable values; every field is non-null, and the event
 * date and start and end times are held as strings, not date types.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

data class HoldingEventData(
    val facilityCode: Int,
    val eventCode: Int,
    val scheduleCode: Int,
    val eventName: String,
    val eventImage: String,
    val eventOrganizer: String,
    val eventSponsor: String,
    val eventFee: Int,
    val eventPublishingFlag: Boolean,
    val eventDescription: String,
    val eventDateStr: String,
    val eventDateJpn: String,
    val eventStartTimeStr: String,
    val eventEndTimeStr: String,
    val eventPlace: String,
    val eventAddress: String
)
