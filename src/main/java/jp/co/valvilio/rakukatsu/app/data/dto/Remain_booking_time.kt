/*
 * Holds five int time components, from month down to second, and passes them through a Parcel as
 * five plain ints.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class Remain_booking_time(

    var month: Int,
    var day: Int,
    var hour: Int,
    var minute: Int,
    var second: Int

) : Parcelable {

    /**
     * The order month, day, hour, minute, second must match createFromParcel, which reads by
     * position and has no null flags.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(month)
        parcel.writeInt(day)
        parcel.writeInt(hour)
        parcel.writeInt(minute)
        parcel.writeInt(second)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Remain_booking_time> {
        override fun createFromParcel(parcel: Parcel): Remain_booking_time {
            return Remain_booking_time(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Returns a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<Remain_booking_time?> {
            return arrayOfNulls(size)
        }
    }
}
