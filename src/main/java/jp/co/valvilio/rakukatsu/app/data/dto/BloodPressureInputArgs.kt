/*
 * Carries an optional entry id, date and time between Android components. Each field is written as
 * a presence int (0 for absent, 1 for present), followed by the value only when it is present. The
 * fields are read back in that same order.
 */
package jp.co.valvilio.rakukatsu.app.data.dto

import android.os.Parcel
import android.os.Parcelable

data class BloodPressureInputArgs(val id: Int? = null, val date: Long? = null, val time: Long? = null) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BloodPressureInputArgs> = object : Parcelable.Creator<BloodPressureInputArgs> {
            // Reads the fields in the same order that writeToParcel writes them. A 0 marker yields
            // null and does not consume a value. For example, markers 0, 1, 1 give a null id, then
            // read the date and the time as longs.
            override fun createFromParcel(parcel: Parcel): BloodPressureInputArgs =
                BloodPressureInputArgs(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong()
                )

            override fun newArray(size: Int): Array<BloodPressureInputArgs?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            if (date == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(date)
            }
            if (time == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(time)
            }
        }
    }
}
