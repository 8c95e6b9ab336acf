/*
 * Holds one event schedule entry: id, title, image, status, scope, dates, fee and two optional
 * extras. It sends these values through an Android Parcel. writeToParcel and createFromParcel must
 * handle the ten fields in the same order, because the parcel stores only values and no names.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class OtherEventSchedule @JvmOverloads constructor(
        var id: Int,
        var title: String,
        var image_url: String,
        var open_status: String,
        var open_scope: String?,
        var event_start_date: String,
        var event_end_date: String,
        var fee: Int,
        var event_start_weekday: String? = null,
        var is_national_holiday: Boolean? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(image_url)
        parcel.writeString(open_status)
        // open_scope and event_start_weekday are nullable; writeString accepts null and readString
        // returns it.
        parcel.writeString(open_scope)
        parcel.writeString(event_start_date)
        parcel.writeString(event_end_date)
        parcel.writeInt(fee)
        parcel.writeString(event_start_weekday)
        // writeValue stores a type tag ahead of the value, so a null Boolean is kept as null
        // instead of being forced to true or false.
        parcel.writeValue(is_national_holiday)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OtherEventSchedule> {

        override fun createFromParcel(parcel: Parcel): OtherEventSchedule
        {
            // The strings read here with !! must not be null, so a parcel carrying null for any of
            // them throws NullPointerException during unparceling.
            return OtherEventSchedule(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readValue(Boolean::class.java.classLoader) as Boolean?)
        }

        override fun newArray(size: Int): Array<OtherEventSchedule?> {
            return arrayOfNulls(size)
        }
    }
}
