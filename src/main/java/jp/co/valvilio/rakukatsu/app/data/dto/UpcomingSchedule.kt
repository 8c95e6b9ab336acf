/*
 * Carries a schedule entry and its optional booking across Android Parcels. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them. The flag travels as an int, and
 * a 1/0 marker precedes the booking. CREATOR rebuilds instances through that constructor.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

/**
 *　UpcomingScheduleClass.
 */
data class UpcomingSchedule(
    var id: Int,
    var title: String,
    var image_url: String,
    var open_status: String,
    var open_scope: String?,
    var event_start_date: String,
    var event_end_date: String,
    var fee: Int,
    var coupon_available_flag: Boolean,
    var booking: Booking?
) : Parcelable {

    /**
     * Each !! read throws NullPointerException if a null string was written, so only open_scope
     * may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) Booking.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(image_url)
        parcel.writeString(open_status)
        parcel.writeString(open_scope)
        parcel.writeString(event_start_date)
        parcel.writeString(event_end_date)
        parcel.writeInt(fee)
        // Writes 1 or 0; the constructor treats any non-zero value as true.
        parcel.writeInt(if (coupon_available_flag) 1 else 0)
        // The marker tells the reader whether Booking.CREATOR should consume the following data.
        if (booking != null) {
            parcel.writeInt(1)
            booking!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UpcomingSchedule> {
        override fun createFromParcel(parcel: Parcel): UpcomingSchedule {
            return UpcomingSchedule(parcel)
        }

        override fun newArray(size: Int): Array<UpcomingSchedule?> {
            return arrayOfNulls(size)
        }
    }

}
