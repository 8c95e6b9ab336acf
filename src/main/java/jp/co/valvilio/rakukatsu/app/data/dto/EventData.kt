/*
 * EventData holds one event record and copies it by hand into and out of an Android Parcel.
 * writeToParcel writes each property in a fixed order, and the Parcel constructor reads them back
 * in that same order. Nullable numbers, the nullable boolean, lists and the booking are preceded
 * by an int flag, 1 for present and 0 for null. Each present list then writes its size and its
 * elements, which are written and read through their own parcel code. The CREATOR companion lets
 * Android rebuild instances from a parcel.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable
import jp.co.valvilio.rakukatsu.app.data.api.response.CouponResponseChild
import kotlinx.parcelize.parcelableCreator

data class EventData(
    var id: Int,
    var organizer_facility: FacilityData,
    var event_id: Int,
    var event_type: String?,
    var title: String,
    var image_url: String?,
    var images: List<Image>?,
    var representative_name: String?,
    var fee: Int,
    var representative_tel: String,
    var description: String,
    var online_url: String?,
    var online_description: String?,
    var main_facility_id: Int?,
    var instructors: List<Instructors>,
    var event_start_date: String,
    var event_end_date: String,
    var capacity: Int?,
    var grant_point: Int,
    var remain_booking_time: Remain_booking_time,
    var capacity_over: Boolean,
    var coupon_available_flag: Boolean?,
    var other_event_schedule: List<OtherEventSchedule>?,
    var coupons: List<CouponResponseChild>?,
    var booking_coupons: List<BookingCoupon>?,
    var booking: Booking?
) : Parcelable {
    /**
     * Reads must stay in step with writeToParcel; adding, removing or reordering a property in
     * only one of the two shifts every later read onto the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcelableCreator<FacilityData>().createFromParcel(parcel) as FacilityData,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // The flag was 1, so the next int is the count; for example 1, 2 is followed by two
            // Image records. A flag of 0 gives null, not an empty list.
            val size = parcel.readInt()
            ArrayList<Image>(size).apply {
                repeat(size) { add(Image.CREATOR.createFromParcel(parcel) as Image) }
            }
        } else {
            null
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // main_facility_id 7 takes two ints (1, 7) on the parcel, while null takes the single
            // int 0.
            parcel.readInt()
        } else {
            null
        },
        parcel.readInt().let { size ->
            ArrayList<Instructors>(size).apply {
                // instructors is non-null, so it has no presence flag and the size comes first.
                repeat(size) { add(Instructors.CREATOR.createFromParcel(parcel) as Instructors) }
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() != 0) {
            parcel.readInt()
        } else {
            null
        },
        parcel.readInt(),
        Remain_booking_time.CREATOR.createFromParcel(parcel) as Remain_booking_time,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) {
            // This gives three states: 0 alone means null, and 1 followed by 1 or 0 means true or
            // false.
            parcel.readInt() != 0
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<OtherEventSchedule>(size).apply {
                repeat(size) { add(OtherEventSchedule.CREATOR.createFromParcel(parcel) as OtherEventSchedule) }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<CouponResponseChild>(size).apply {
                repeat(size) { add(CouponResponseChild.CREATOR.createFromParcel(parcel) as CouponResponseChild) }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            val size = parcel.readInt()
            ArrayList<BookingCoupon>(size).apply {
                repeat(size) { add(BookingCoupon.CREATOR.createFromParcel(parcel) as BookingCoupon) }
            }
        } else {
            null
        },
        if (parcel.readInt() != 0) {
            // The booking has a flag but no size, and its own fields follow directly.
            Booking.CREATOR.createFromParcel(parcel) as Booking
        } else {
            null
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The facility is written with no presence flag, which matches the constructor's
        // unconditional createFromParcel read.
        organizer_facility.writeToParcel(parcel, 0)
        parcel.writeInt(event_id)
        parcel.writeString(event_type)
        parcel.writeString(title)
        parcel.writeString(image_url)
        // Null and empty stay distinct: an empty list writes 1 then 0, while null writes only 0.
        if (images != null) {
            parcel.writeInt(1)
            parcel.writeInt(images!!.size)
            for (image in images!!) {
                image.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(representative_name)
        parcel.writeInt(fee)
        // Non-null strings are written as is, and the reader's !! depends on them never being null
        // here.
        parcel.writeString(representative_tel)
        parcel.writeString(description)
        parcel.writeString(online_url)
        parcel.writeString(online_description)
        if (main_facility_id != null) {
            parcel.writeInt(1)
            parcel.writeInt(main_facility_id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(instructors.size)
        for (instructor in instructors) {
            instructor.writeToParcel(parcel, 0)
        }
        parcel.writeString(event_start_date)
        parcel.writeString(event_end_date)
        if (capacity != null) {
            parcel.writeInt(1)
            parcel.writeInt(capacity!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(grant_point)
        // Like the facility, this non-null object is written without a flag.
        remain_booking_time.writeToParcel(parcel, 0)
        // Booleans are written as 1 or 0 and read back with != 0.
        parcel.writeInt(if (capacity_over) 1 else 0)
        if (coupon_available_flag != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (coupon_available_flag!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (other_event_schedule != null) {
            parcel.writeInt(1)
            parcel.writeInt(other_event_schedule!!.size)
            for (schedule in other_event_schedule!!) {
                schedule.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        // The coupons and booking_coupons lists use the same flag, size and elements layout as
        // images.
        if (coupons != null) {
            parcel.writeInt(1)
            parcel.writeInt(coupons!!.size)
            for (coupon in coupons!!) {
                coupon.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (booking_coupons != null) {
            parcel.writeInt(1)
            parcel.writeInt(booking_coupons!!.size)
            for (coupon in booking_coupons!!) {
                coupon.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (booking != null) {
            parcel.writeInt(1)
            booking!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returning 0 tells Android the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EventData> {
        /**
         * Delegates to the Parcel constructor, so reading order is defined in one place.
         */
        override fun createFromParcel(parcel: Parcel): EventData {
            return EventData(parcel)
        }

        override fun newArray(size: Int): Array<EventData?> {
            // Android fills the null-initialised array after sizing it.
            return arrayOfNulls(size)
        }
    }
}
